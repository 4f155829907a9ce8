/*
 * Submits user feedback as a signed POST to a path under BLConstant.httpPrefix. It parses the
 * reply into a Suggestion bean, or returns null when the reply is empty or not JSON.
 */
package com.belvirix.bbk.net.service;

import com.belvirix.bbk.bean.Suggestion;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKSuggestion {

	public Suggestion getSuggestion(String userId, String content) {
		Suggestion suggestion=null;
		
		String reqUrl = BLConstant.httpPrefix
				+ "feedBack/addFeedBack.htm";
		Map<String, String> params = new HashMap<String, String>();
		// The user id is sent under the key ruserId, not userId, and is part of the signed input.
		params.put("ruserId", userId);
		params.put("content", content);
		params.put("accessId", BLConstant.accessId);
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String doPostByURL = ZDevHttpUtil.doPostByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(doPostByURL)) {
			suggestion = ZDevBeanUtils.json2Bean(doPostByURL, Suggestion.class);
		}
		return suggestion;
	}

}
