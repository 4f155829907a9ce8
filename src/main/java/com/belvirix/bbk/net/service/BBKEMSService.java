/*
 * Makes two parcel calls. A paged GET lists parcels for a cell and mobile number, filtered by a
 * state id. A POST marks one parcel as received. Both fill their parameter map completely before
 * signing it, then add the sign. Both return null when the reply fails the JSON check.
 */
package com.belvirix.bbk.net.service;

import android.util.Log;

import com.belvirix.bbk.bean.BBKEms;
import com.belvirix.bbk.bean.BBKPaketannahme;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKEMSService {


	/*
	 * 分页获取快递信息
	 */
	public BBKEms getMyEMSList(int countPerPages, int pageNumbers, String cellId, String mobileNo, int stateId) {
		BBKEms bbkEms = null;
		String url = "http://203.0.113.10/zhxqnews_api/express/findExpressInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		// Numeric arguments, stateId included, become decimal strings; for example, countPerPages
		// 20 is sent as "20".
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("cellId", cellId);
		params.put("mobileNo", mobileNo);
		params.put("stateId", stateId + "");
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doGetByURL(url, params);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkEms = ZDevBeanUtils.json2Bean(json, BBKEms.class);
		}
		return bbkEms;
	}

	/*
	 * 确认收取快递
	 */
	public BBKPaketannahme postShouEMS(String expressId) {
		BBKPaketannahme bbkPaketannahme = null;
		String url = "http://203.0.113.10/zhxqnews_api/express/receiveExpressInfo.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("expressId", expressId);
		params.put("accessId", "YOUR_ACCESS_ID");
		// Only expressId and accessId are signed; the sign entry is put after it is computed, so
		// it is not part of its own input.
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doPostByURL(url, params);
		Log.i("TAG", json);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		// The result stays null for an empty or non-JSON reply, so the caller has to check it
		// before reading any field.
		if (isJson) {
			bbkPaketannahme = ZDevBeanUtils.json2Bean(json,
					BBKPaketannahme.class);
		}
		return bbkPaketannahme;
	}
}
