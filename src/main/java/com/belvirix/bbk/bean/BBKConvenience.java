/*
 * A response whose data lists convenience types, each with an id and a display name.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 便利类型
 */
public class BBKConvenience extends BBKOnlyHeader {

	public List<Data> data;

	public static class Data implements Serializable {
		public String shopTypeId;
		public String shopTypeName;
	}
}
