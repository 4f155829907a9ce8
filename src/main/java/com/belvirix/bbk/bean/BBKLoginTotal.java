/*
 * A login response whose data is the user. LoginActivity hands it to AppContext, which saves it as
 * JSON and takes userHouse from it.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;

/**
 * 登录返回：登录用户与其房屋
 */
public class BBKLoginTotal extends BBKOnlyHeader {

	public User data;

	public static class User implements Serializable {
		public String regUserId;
		public String nickName;
		public String ruserName;
		public String mobileNo;
		/**
		 * This is a plain int, so it reads 0 when the JSON lacks the field.
		 */
		public int remainingIntegral;
		public UserHouse userHouse;
	}

	public static class UserHouse implements Serializable {
		public String regUserId;
		public String cellId;
		public String cellName;
		public String buildingName;
		public String unitName;
		public String numberId;
		public String numberName;
		public String phone;
	}
}
