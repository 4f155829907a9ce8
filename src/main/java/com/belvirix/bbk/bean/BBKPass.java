/*
 * A response holding visitor passes under data.resultsList, each with a mobile number, hours and a
 * pass code, all as strings.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 访客通行证
 */
public class BBKPass extends BBKOnlyHeader {

	public Data data;

	public static class Data implements Serializable {
		public List<ResultsList> resultsList;
	}

	public static class ResultsList implements Serializable {
		public String mobileNo;
		public String hours;
		public String passCode;
	}
}
