/*
 * A response whose list items carry both station fields and officer fields. PoliceWorkAdapter
 * reads the station fields, and PoliceAdapter reads the officer fields.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 警务公示：警所与警员
 */
public class Police extends BBKOnlyHeader {

	public Data data;

	public static class Data implements Serializable {
		public List<ResultsList> resultsList;
	}

	public static class ResultsList implements Serializable {
		public String stationId;
		public String stationName;
		public String policeName;
		public String phone;
	}
}
