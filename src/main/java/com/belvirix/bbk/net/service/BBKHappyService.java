/*
 * Fetches paged monthly-publication lists as BBKHappyLife beans and the detail of one publication
 * as a raw string. Each request is signed in the same way as in the other services.
 */
package com.belvirix.bbk.net.service;

import android.util.Log;

import com.belvirix.bbk.bean.BBKHappyLife;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKHappyService {

	public BBKHappyLife getHappyList(int countPerPages, int pageNumbers) {
		BBKHappyLife happys = null;
		String url = "http://203.0.113.10/zhxqnews_api/monthly/findMonthlyByPageInfo.htm";
		Map<String, String> params = new HashMap<String, String>();
		// Page size and page number are the only caller arguments; for example, 10 and 1 go out as
		// "10" and "1".
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			happys = ZDevBeanUtils.json2Bean(res,
					BBKHappyLife.class);
		}
		return happys;
	}

	/**
	 * Unlike getHappyList, the reply is returned as is with no JSON check or parsing, so the
	 * caller gets whatever doGetByURL returns, empty or non-JSON bodies included.
	 */
	public String getHappyDetail(String publicationId) {
		String res = null;
		String url = "http://203.0.113.10/zhxqnews_api/app/monthlyDetail.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("publicationId", publicationId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		res = ZDevHttpUtil.doGetByURL(url, params);
		return res;
	}
}
