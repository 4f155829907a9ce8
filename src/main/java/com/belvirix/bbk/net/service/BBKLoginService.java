/*
 * Logs a user in with a mobile number and password, and reloads a user's profile by id. Both
 * methods POST a signed map and parse the JSON reply into BBKLoginTotal, or return null.
 */
package com.belvirix.bbk.net.service;

import com.belvirix.bbk.bean.BBKLoginTotal;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKLoginService {

	public BBKLoginTotal userLogin(String mobileNo, String password) {
		BBKLoginTotal loginTotal = null;
		// This endpoint is reached over https, while userInfo uses http to the same host.
		String url = "https://203.0.113.10/zhxqnews_api/regUser/login.htm";
		Map<String, String> params = new HashMap<String, String>();

		params.put("mobileNo", mobileNo);
		// The password is put into the map before signing, exactly as the caller passed it, so it
		// is part of the signed parameters.
		params.put("password", password);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			loginTotal = ZDevBeanUtils.json2Bean(res,
					BBKLoginTotal.class);
		}
		return loginTotal;
	}

	/**
	 * 更新返回
	 * @param userId
	 */
	public BBKLoginTotal userInfo(String userId) {
		// Parses into the same BBKLoginTotal type as userLogin, with userId as the only caller
		// argument in the signed map.
		BBKLoginTotal loginTotal = null;
		String url = "http://203.0.113.10/zhxqnews_api/regUser/findRegUserInfoByUserId.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			loginTotal = ZDevBeanUtils.json2Bean(res,
					BBKLoginTotal.class);
		}
		return loginTotal;
	}
}
