/*
 * Wraps the activity and preferential-policy endpoints of a remote API in blocking calls. Each
 * call builds a string parameter map, adds the access id, signs the map with a key, sends it by
 * GET or POST and maps the JSON reply onto a bean. The methods share no state of their own. The
 * two heart methods read the registered user id from the AppContext singleton, so a user must be
 * set there before they run. Every method returns null when the reply fails the JSON check, so
 * callers must handle a null result.
 */
package com.belvirix.bbk.net.service;

import android.util.Log;

import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.BBKActiveList;
import com.belvirix.bbk.bean.BBKPaketannahme;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKActiveService {

	public BBKActiveList getActiveList(String cellID, String userId) {
		BBKActiveList bbkActiveList = null;
		String url = "http://203.0.113.10/zhxqnews_api/activity/findEstateActivityOnTime.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		// The sign is computed over the map as it stands at this point, so every request parameter
		// must be put before this call. The sign entry itself is added afterwards and is not part
		// of the signed input.
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", json);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		// Only a reply that passes the non-empty JSON check is converted; any other reply leaves
		// the result null.
		if (isJson) {
			bbkActiveList = ZDevBeanUtils.json2Bean(json, BBKActiveList.class);
		}
		return bbkActiveList;
	}

	public BBKPaketannahme addActivityHeart(String activityId) {
		BBKPaketannahme bbkPaketannahme = null;
		String url = "http://203.0.113.10/zhxqnews_api/activity/addCancelInEstateHeart.htm";
		// regUserId is taken from the user held by the app singleton rather than from an argument,
		// so context.user must be set or the dereference below throws.
		AppContext context = (AppContext) AppContext.getInstance();
		Map<String, String> params = new HashMap<String, String>();
		params.put("activityId", activityId);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("regUserId", context.user.regUserId);
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doPostByURL(url, params);
		Log.i("TAG", json);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkPaketannahme = ZDevBeanUtils.json2Bean(json,
					BBKPaketannahme.class);
		}
		return bbkPaketannahme;
	}

	/**
	 * Unlike addActivityHeart, the caller supplies regUserId here. Three parameters are put before
	 * signing: activityId, regUserId and accessId.
	 */
	public BBKPaketannahme addCancelInActivity(String activityId, String regUserId) {
		BBKPaketannahme bbkPaketannahme = null;
		String url = "http://203.0.113.10/zhxqnews_api/activity/addCancelInEstateActivity.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("activityId", activityId);
		params.put("regUserId", regUserId);
		params.put("accessId", "YOUR_ACCESS_ID");

		// Signing happens only after all three parameters are in the map; moving a put below this
		// line would send a parameter that the sign does not cover.
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doPostByURL(url, params);

		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkPaketannahme = ZDevBeanUtils.json2Bean(json,
					BBKPaketannahme.class);
		}
		return bbkPaketannahme;
	}

	/*
	 * 获取优惠政策列表
	 */
	public BBKActiveList getActiveList2(String cellID, String userId) {
		// Follows the same flow as getActiveList but calls the estate preferential-policy
		// endpoint, and the reply is still mapped onto BBKActiveList.
		BBKActiveList bbkActiveList = null;
		String url = "http://203.0.113.10/zhxqnews_api/estate/findPreferentialPolicyOnTime.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", json);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkActiveList = ZDevBeanUtils.json2Bean(json, BBKActiveList.class);
		}
		return bbkActiveList;
	}

	/**
	 * Mirrors addActivityHeart on the estate path, with the user id again read from AppContext.
	 */
	public BBKPaketannahme addActivityHeart2(String activityId) {
		BBKPaketannahme bbkPaketannahme = null;
		String url = "http://203.0.113.10/zhxqnews_api/estate/addCancelInEstateHeart.htm";
		AppContext context = (AppContext) AppContext.getInstance();
		Map<String, String> params = new HashMap<String, String>();
		params.put("activityId", activityId);
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("regUserId", context.user.regUserId);
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doPostByURL(url, params);
		Log.i("TAG", json);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkPaketannahme = ZDevBeanUtils.json2Bean(json,
					BBKPaketannahme.class);
		}
		return bbkPaketannahme;
	}

	/**
	 * Posts to the preferential-policy join/cancel endpoint. The policy id is still sent under the
	 * activityId key, as in addCancelInActivity.
	 */
	public BBKPaketannahme addCancelInActivity2(String activityId, String regUserId) {
		BBKPaketannahme bbkPaketannahme = null;
		String url = "http://203.0.113.10/zhxqnews_api/estate/addCancelInPreferentialPolicy.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("activityId", activityId);
		params.put("regUserId", regUserId);
		params.put("accessId", "YOUR_ACCESS_ID");

		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doPostByURL(url, params);

		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkPaketannahme = ZDevBeanUtils.json2Bean(json,
					BBKPaketannahme.class);
		}
		return bbkPaketannahme;
	}

}
