/*
 * Wraps the registration-related endpoints: city and cell lists, verification codes, password
 * recovery, two registration flows and a user-info lookup. Every method takes the same path. It
 * builds a fresh parameter map holding accessId plus its own fields, computes an MD5 sign from
 * accessKey and that map, and adds the sign. It then sends the request to a path under
 * BLConstant.httpPrefix and turns the reply into a bean with ZDevBeanUtils.json2Bean. The class
 * has no fields, so instances share nothing, and each method returns null unless the reply passes
 * isNoEmptyAndIsJson.
 */
package com.belvirix.bbk.net.service;

import com.belvirix.bbk.bean.BBKLoginTotal;
import com.belvirix.bbk.bean.BBKPaketannahme;
import com.belvirix.bbk.bean.BBKRegisterSqTotal;
import com.belvirix.bbk.bean.BBKRegisterTotal;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKRegisterService {

	/**
	 * Fetches the city list with a GET that carries only accessId and its sign. A null result
	 * means the reply was empty or not JSON, so callers must check it before use.
	 */
	public BBKRegisterTotal gainCityInfo() {
		BBKRegisterTotal reg = null;
		String reqUrl = BLConstant.httpPrefix + "params/findAllCity.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", BLConstant.accessId);
		// getMd5 receives the map before sign is put, so sign is not part of its own input. Any
		// other parameter must be put before this call to be included in the signed input.
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String doGetByURL = ZDevHttpUtil.doGetByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(doGetByURL)) {
			reg = ZDevBeanUtils.json2Bean(doGetByURL, BBKRegisterTotal.class);
		}
		return reg;
	}

	/**
	 * Same GET pattern as gainCityInfo, but cityId is put before signing, so the city id is
	 * covered by the sign.
	 */
	public BBKRegisterSqTotal gainSqInfo(String cityId) {
		BBKRegisterSqTotal reg = null;
		String reqUrl = BLConstant.httpPrefix + "params/findCellListByCity.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", BLConstant.accessId);
		params.put("cityId", cityId);
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String doGetByURL = ZDevHttpUtil.doGetByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(doGetByURL)) {
			reg = ZDevBeanUtils
					.json2Bean(doGetByURL, BBKRegisterSqTotal.class);
		}
		return reg;
	}

	/**
	 * Registers a user with a POST. Six caller values and accessId are signed together, and the
	 * reply is read as the same BBKLoginTotal bean type that codeUserRegister and getUserInfo
	 * return.
	 */
	public BBKLoginTotal userRegister(String password, String mobileNo,
			String numberId, String rUserName, String validateCode,
			String nickname) {
		BBKLoginTotal reg = null;
		String reqUrl = BLConstant.httpPrefix + "regUser/regUser.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobileNo", mobileNo);
		params.put("numberId", numberId);
		params.put("regUserName", rUserName);
		params.put("nickName", nickname);
		params.put("validateCode", validateCode);
		params.put("password", password);
		params.put("accessId", BLConstant.accessId);
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		// The variable is named doGetByURL but holds the reply of doPostByURL, as in the other
		// write calls of this class.
		String doGetByURL = ZDevHttpUtil.doPostByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(doGetByURL)) {
			reg = ZDevBeanUtils.json2Bean(doGetByURL, BBKLoginTotal.class);
		}
		return reg;
	}

	/**
	 * 获取验证码
	 * 
	 * @param mobileNo
	 *            手机号
	 * @return 返回信息
	 */
	public BBKPaketannahme verificationCode(String mobileNo) {
		BBKPaketannahme bbkPaketannahme = null;
		// Only mobileNo and accessId are signed here, and the reply is parsed into
		// BBKPaketannahme, the same bean type findPassword uses.
		String reqUrl = BLConstant.httpPrefix + "regUser/createRegCode.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobileNo", mobileNo);
		params.put("accessId", BLConstant.accessId);
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String postString = ZDevHttpUtil.doPostByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(postString)) {
			bbkPaketannahme = ZDevBeanUtils.json2Bean(postString,
					BBKPaketannahme.class);
		}
		return bbkPaketannahme;
	}

	/**
	 * 找回密码
	 * 
	 * @param mobileNo
	 *            手机号
	 * @return 返回信息
	 */
	public BBKPaketannahme findPassword(String mobileNo) {
		// Same shape as verificationCode: mobileNo and accessId are signed and posted. Only the
		// endpoint path differs.
		BBKPaketannahme bbkPaketannahme = null;
		String reqUrl = BLConstant.httpPrefix + "regUser/findPassword.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobileNo", mobileNo);
		params.put("accessId", BLConstant.accessId);
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String postString = ZDevHttpUtil.doPostByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(postString)) {
			bbkPaketannahme = ZDevBeanUtils
					.json2Bean(postString, BBKPaketannahme.class);
		}
		return bbkPaketannahme;
	}

	/**
	 * 邀请码注册
	 * 
	 * @param invitationCode
	 *            邀请码
	 * @param mobileNo
	 *            号码
	 * @param password
	 *            密码
	 * @param validateCode
	 *            验证码
	 * @param userTypeId
	 *            用户类型
	 * @return 返回信息
	 */
	public BBKLoginTotal codeUserRegister(String invitationCode,
			String mobileNo, String password, String validateCode,
			String userTypeId) {
		// Unlike userRegister, this flow sends invitationCode and userTypeId, and sends no
		// numberId, regUserName or nickName.
		BBKLoginTotal bbkRegisterTotal = null;
		String reqUrl = BLConstant.httpPrefix + "regUser/invitationCodeReg.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobileNo", mobileNo);
		params.put("invitationCode", invitationCode);
		params.put("validateCode", validateCode);
		params.put("userTypeId", userTypeId);
		params.put("password", password);
		params.put("accessId", BLConstant.accessId);
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String postString = ZDevHttpUtil.doPostByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(postString)) {
			bbkRegisterTotal = ZDevBeanUtils.json2Bean(postString,
					BBKLoginTotal.class);
		}
		return bbkRegisterTotal;
	}

	/**
	 * 登录后获取用户信息 在次获取用户信息
	 * 
	 * @param userId
	 *            用户id
	 * @return 返回用户
	 */
	public BBKLoginTotal getUserInfo(String userId) {
		BBKLoginTotal bbkRegisterTotal = null;
		// Looks up a user by userId alone, via POST, and returns the same BBKLoginTotal type as
		// the registration calls.
		String reqUrl = BLConstant.httpPrefix
				+ "regUser/findRegUserInfoByUserId.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("accessId", BLConstant.accessId);
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		String postString = ZDevHttpUtil.doPostByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(postString)) {
			bbkRegisterTotal = ZDevBeanUtils.json2Bean(postString,
					BBKLoginTotal.class);
		}
		return bbkRegisterTotal;
	}
}
