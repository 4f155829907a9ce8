/*
 * A response whose data is a list of advertisements, each with an image URL and a title.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告（轮播图）
 */
public class Advertisement extends BBKOnlyHeader {

	public ArrayList<Data> data;

	public static class Data implements Serializable {
		public String imgUrlFull;
		public String title;
	}
}
