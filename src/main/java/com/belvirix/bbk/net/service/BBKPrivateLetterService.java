/*
 * Sends and lists private messages against a separate API base. One POST creates a message; one
 * paged GET lists by receiver id, and another lists by receiver id plus mobile. Each method
 * builds, signs and sends its own map, and returns a BBKPrivateLetter parsed from a JSON reply, or
 * null otherwise.
 */
package com.belvirix.bbk.net.service;

import com.belvirix.bbk.bean.BBKPrivateLetter;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKPrivateLetterService {

	/**
	 * 发送新的 私信
	 */
	public BBKPrivateLetter addprivateLetter(String ruserId, String mobile,
			String content) {
		BBKPrivateLetter letter = null;
		// This URL names port 80 explicitly, unlike the two list calls to the same host.
		String url = "http://203.0.113.20:80/zhxq_api/msg/addMsgInfo.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("content", content);
		// ruserId and mobile are sent together; getprivateLetter_Detailed uses the same pair to
		// page through messages.
		params.put("ruserId", ruserId);
		params.put("mobile", mobile);

		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			letter = ZDevBeanUtils.json2Bean(res,
					BBKPrivateLetter.class);
		}
		return letter;
	}

	/**
	 * 获取私信 列表
	 */

	public BBKPrivateLetter getprivateLetter(int countPerPages,
			int pageNumbers, String ruserId) {
		BBKPrivateLetter letters = null;
		String url = "http://203.0.113.20/zhxq_api/msg/findNewestMsgInfoByPageForApp.htm";
		Map<String, String> params = new HashMap<String, String>();
		// Paging values are stringified before signing, like the other list calls.
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("ruserId", ruserId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		System.out.println("私信列表数据=" + res);
		System.out.println(sign);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			letters = ZDevBeanUtils.json2Bean(res,
					BBKPrivateLetter.class);
		}
		return letters;
	}

	/**
	 * 获取私信详情 列表
	 */

	public BBKPrivateLetter getprivateLetter_Detailed(int countPerPages,
			int pageNumbers, String ruserId, String mobile) {
		BBKPrivateLetter letters = null;
		String url = "http://203.0.113.20/zhxq_api//msg/findMsgInfoByPageForApp.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("ruserId", ruserId);
		// Adding mobile to the signed map is what separates this query from getprivateLetter,
		// which signs only the paging values and ruserId.
		params.put("mobile", mobile);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		System.out.println("私信列表数据=" + res);
		System.out.println(sign);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			letters = ZDevBeanUtils.json2Bean(res,
					BBKPrivateLetter.class);
		}
		return letters;
	}
	
}
