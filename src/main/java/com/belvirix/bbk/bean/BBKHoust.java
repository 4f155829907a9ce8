/*
 * A response holding entries under data.resultsList, each with a title, content and an image URL.
 * Secondhand reuses this shape.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;
import java.util.List;

public class BBKHoust extends BBKOnlyHeader {

	public Data data;

	public static class Data implements Serializable {
		public List<ResultsList> resultsList;
	}

	public static class ResultsList implements Serializable {
		public String title;
		public String content;
		public String imgUrlFull;
	}
}
