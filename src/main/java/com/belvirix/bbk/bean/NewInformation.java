package com.belvirix.bbk.bean;

import java.io.Serializable;
import java.util.List;

public class NewInformation extends BBKOnlyHeader {

	public Data data;

	public static class Data implements Serializable {
		public List<ResultsList> resultsList;
	}

	public static class ResultsList implements Serializable {
		public String newsId;
		public String title;
	}
}
