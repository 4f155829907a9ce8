/*
 * A response holding posts under data.resultsList. Each post has the author's photo, text,
 * nickname, a start time string and its own list of images.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 随拍帖子
 */
public class BBKFriends extends BBKOnlyHeader {

	public Data data;

	public static class Data implements Serializable {
		public List<ResultsList> resultsList;
	}

	public static class ResultsList implements Serializable {
		public String photoFull;
		public String content;
		public String nickName;
		public String starttimeStamp;
		public List<ImgList> imgList;
	}

	public static class ImgList implements Serializable {
		public String imgUrlFull;
	}
}
