/*
 * Pages through police data with two GET calls under BLConstant.httpPrefix: one to the
 * station-list endpoint and one to the per-station endpoint selected by stationId. Both sign
 * accessId, the page size and the page number with accessKey, and print the raw reply to standard
 * output. Both parse the reply into a Police bean, returning null when it is empty or not JSON.
 */
package com.belvirix.bbk.net.service;

import com.belvirix.bbk.bean.Police;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class PoliceWorkService {

	public Police getPoliceStations(String countPerPage, int pageNumbers) {
		Police police = null;
		String reqUrl = BLConstant.httpPrefix
				+ "police/findPoliceStationByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", BLConstant.accessId);
		params.put("countPerPages", countPerPage);
		params.put("pageNumbers", pageNumbers + "");
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String doGetByURL = ZDevHttpUtil.doGetByURL(reqUrl, params);
		System.out.println("警所资料" + doGetByURL.toString());
		if (ZDevStringUtils.isNoEmptyAndIsJson(doGetByURL)) {
			police = ZDevBeanUtils.json2Bean(doGetByURL, Police.class);
		}
		return police;
	}

	public Police getStationPolice(String countPerPage, int pageNumbers,
			String stationId) {
		Police police = null;
		String reqUrl = BLConstant.httpPrefix + "police/findPoliceByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", BLConstant.accessId);
		params.put("countPerPages", countPerPage);
		params.put("pageNumbers", pageNumbers + "");
		// stationId is put before signing, so it is covered by the sign. Both methods return the
		// same Police type, so station pages and per-station pages are parsed alike.
		params.put("stationId", stationId);
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String doGetByURL = ZDevHttpUtil.doGetByURL(reqUrl, params);
		System.out.println(doGetByURL);
		if (ZDevStringUtils.isNoEmptyAndIsJson(doGetByURL)) {
			police = ZDevBeanUtils.json2Bean(doGetByURL, Police.class);
		}
		return police;
	}
}
