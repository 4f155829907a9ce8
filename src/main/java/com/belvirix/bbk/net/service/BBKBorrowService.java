/*
 * Builds requests for borrowable goods, visitor passes, invitation codes, merchant listings and
 * borrow history. Each method fills a string map, puts the access id, signs the map and sends it.
 * It then maps a JSON reply onto the matching bean, returning null when the reply fails the JSON
 * check. The paged methods take a page size and a page number, and int arguments are turned into
 * decimal strings. Optional fields are left out of the map when empty, so they are also absent
 * from the signed input.
 */
package com.belvirix.bbk.net.service;

import android.util.Log;

import com.belvirix.bbk.bean.BBKBorrowGoods;
import com.belvirix.bbk.bean.BBKBorrowHistory;
import com.belvirix.bbk.bean.BBKHoust;
import com.belvirix.bbk.bean.BBKPaketannahme;
import com.belvirix.bbk.bean.BBKPass;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKBorrowService {

	/*
	 * 分页获取借用物品信息
	 */
	public BBKBorrowGoods getBorrowGoods(int countPerPages, int pageNumbers, String cellId) {
		BBKBorrowGoods bbkBorrowGoods = null;
		String url = "http://203.0.113.10/zhxqnews_api/borrow/findBorrowGoodsByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		// Ints are concatenated into strings, so countPerPages 10 and pageNumbers 2 are sent as
		// "10" and "2".
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("cellId", cellId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doGetByURL(url, params);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkBorrowGoods = ZDevBeanUtils.json2Bean(json, BBKBorrowGoods.class);
		}
		return bbkBorrowGoods;
	}

	/*
	 * 获取二维码
	 */
	public BBKPaketannahme postPass(String mobileNo, String hours, String numberId,
			String regUserId, String passType, String carLicense, String remark) {
		BBKPaketannahme bbkPaketannahme = null;
		String url = "http://203.0.113.10/zhxqnews_api/pass/createPassCode.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobileNo", mobileNo);
		params.put("hours", hours);
		params.put("regUserId", regUserId);
		params.put("passType", passType);
		params.put("numberId", numberId);
		// remark and carLicense are put only when non-empty. An absent value therefore drops the
		// key from both the request and the signed map, rather than sending an empty field.
		if (!ZDevStringUtils.isEmpty(remark)) {
			params.put("remark", remark);
		}
		if (!ZDevStringUtils.isEmpty(carLicense)) {
			params.put("carLicense", carLicense);
		}
		params.put("accessId", "YOUR_ACCESS_ID");
		// The sign covers whichever optional fields made it into the map above, and it must be
		// computed after them.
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
	 * 申请物品使用
	 */
	public BBKPaketannahme postBorrowGoods(String goodsId, String regUserId,
			String starttime, String borrowType, String borrowNum) {
		BBKPaketannahme bbkPaketannahme = null;
		String url = "http://203.0.113.10/zhxqnews_api/borrow/borrowGoods.htm";
		Map<String, String> params = new HashMap<String, String>();
		// Putting accessId first changes nothing, because a HashMap keeps no insertion order.
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("goodsId", goodsId);
		params.put("regUserId", regUserId);
		params.put("starttime", starttime);
		params.put("borrowType", borrowType);
		params.put("borrowNum", borrowNum);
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

	/*
	 * 分页获取商家信息
	 */
	public BBKHoust getfindBusinessInfoByPage(String countPerPages, int pageNumbers, String typeId) {
		// Unlike getBorrowGoods, the page size arrives already as a string and is put unchanged.
		// stateId is always sent as "1".
		BBKHoust bbkHoust = null;
		String url = "http://203.0.113.10/zhxqnews_api/business/findBusinessInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("countPerPages", countPerPages);
		params.put("pageNumbers", pageNumbers + "");
		params.put("typeId", typeId);
		params.put("stateId", "1");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doGetByURL(url, params);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkHoust = ZDevBeanUtils.json2Bean(json, BBKHoust.class);
		}
		return bbkHoust;
	}

	/*
	 * 获取通行条
	 */
	public BBKPass getfindPassInfoByPage(String countPerPages, String pageNumbers, String cellId,
			String buildingId, String regUserId, int passType) {
		// This paged query is sent by POST, and the int passType is converted to its decimal
		// string before it is put.
		BBKPass bbkPass = null;
		String url = "http://203.0.113.10/zhxqnews_api/pass/findPassInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("countPerPages", countPerPages);
		params.put("pageNumbers", pageNumbers);
		params.put("cellId", cellId);
		// buildingId is optional: when it is empty the key is left out entirely, so it is neither
		// sent nor signed.
		if (!ZDevStringUtils.isEmpty(buildingId)) {
			params.put("buildingId", buildingId);
		}
		params.put("regUserId", regUserId);
		params.put("passType", passType + "");
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doPostByURL(url, params);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkPass = ZDevBeanUtils.json2Bean(json, BBKPass.class);
		}
		return bbkPass;
	}

	/*
	 * 获取邀请码
	 */
	public BBKPaketannahme postInvite(String mobileNo, String regUserId, String numberId) {
		// Returns null when the reply fails the JSON check. Otherwise the reply is parsed into the
		// shared BBKPaketannahme result bean.
		BBKPaketannahme bbkPaketannahme = null;
		String url = "https://203.0.113.10/zhxqnews_api/regUser/createInvitationCode.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("numberId", numberId);
		params.put("regUserId", regUserId);
		params.put("mobileNo", mobileNo);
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
	 * Fetches the borrow records of one registered user in a single POST with no paging
	 * parameters. The sign covers only regUserId and accessId.
	 */
	public BBKBorrowHistory getBorrowhistory(String regUserId) {
		BBKBorrowHistory bbkBorrowHistory = null;
		String url = "http://203.0.113.10/zhxqnews_api/borrow/findBorrowRecordsByUserId.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("regUserId", regUserId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// 获取json
		String json = ZDevHttpUtil.doPostByURL(url, params);
		boolean isJson = ZDevStringUtils.isNoEmptyAndIsJson(json);
		if (isJson) {
			bbkBorrowHistory = ZDevBeanUtils.json2Bean(json,
					BBKBorrowHistory.class);
		}
		return bbkBorrowHistory;
	}

}
