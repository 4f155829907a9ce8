/*
 * Queries the paged push-notification list for a cell and parses the JSON reply into BBKInform,
 * returning null when the reply is empty or not JSON. Three overloads hit the same endpoint and
 * differ only in the filters they add to the signed map: none, isCommittee, or isCommittee plus
 * typeId. Each call builds its own map and keeps no state.
 */
package com.belvirix.bbk.net.service;

import android.util.Log;

import com.belvirix.bbk.bean.BBKInform;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKInformService {

	public BBKInform getInformList(int countPerPages, int pageNumbers,
			String cellId) {
		BBKInform informs = null;
		String url = "http://203.0.113.10/zhxqnews_api/push/findPushInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();

		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("cellId", cellId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		// A reply that fails this check leaves informs null, and this overload writes nothing to
		// the log first.
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			informs = ZDevBeanUtils.json2Bean(res,
					BBKInform.class);
		}
		return informs;
	}

	public BBKInform getInformList(int countPerPages, int pageNumbers,
			String cellId, String isCommittee) {
		BBKInform informs = null;
		String url = "http://203.0.113.10/zhxqnews_api/push/findPushInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();

		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("cellId", cellId);
		// isCommittee is put before signing, so the signature covers it; a null argument still
		// becomes a map entry, because HashMap accepts null values.
		params.put("isCommittee", isCommittee);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			informs = ZDevBeanUtils.json2Bean(res,
					BBKInform.class);
		}
		return informs;
	}

	public BBKInform getInformList(int countPerPages, int pageNumbers,
			String cellId, String isCommittee, String typeId) {
		BBKInform informs = null;
		String url = "http://203.0.113.10/zhxqnews_api/push/findPushInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();

		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("cellId", cellId);
		params.put("isCommittee", isCommittee);
		// typeId narrows the same query further; this is the only key that separates it from a
		// four-argument call with the same first arguments.
		params.put("typeId", typeId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			informs = ZDevBeanUtils.json2Bean(res,
					BBKInform.class);
		}
		return informs;
	}
}
