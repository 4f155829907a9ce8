/*
 * Wraps the server's property, shop, repair, complaint, billing and household HTTP calls as
 * synchronous methods that each wait for the reply and return a parsed bean. Every method follows
 * one path: build a parameter map with the access id and its own arguments, hash that map with the
 * signing key into a "sign" entry, send it by GET or POST to a path under the base URL, then map
 * the reply onto the method's bean class. When a reply fails the isNoEmptyAndIsJson check, the
 * method returns null, so callers must treat null as "no usable answer". Apart from its constants,
 * the class holds no state; only getWuyeDepartment reads shared app state.
 */
package com.belvirix.bbk.net.service;

import android.util.Log;

import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.bbk.bean.BBKBillPush;
import com.belvirix.bbk.bean.BBKBillPushDetail;
import com.belvirix.bbk.bean.BBKConvenience;
import com.belvirix.bbk.bean.BBKConvenienceDetail;
import com.belvirix.bbk.bean.BBKDepartment;
import com.belvirix.bbk.bean.BBKMyHouseFamily;
import com.belvirix.bbk.bean.BBKOnlyHeader;
import com.belvirix.bbk.bean.BBKPaketannahme;
import com.belvirix.bbk.bean.BBKRepairDetial;
import com.belvirix.bbk.bean.BBKRepairList;
import com.belvirix.bbk.bean.BBKRepairType;
import com.belvirix.bbk.bean.BBKSuit;
import com.belvirix.bbk.bean.BBKSuitDetial;
import com.belvirix.bbk.bean.BBKSuitType;
import com.belvirix.bbk.bean.BBKfindLifeTypeAll;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields besides static constants, so one instance can be shared, or a new one made per
 * call, with the same results.
 */
public class BBKPropertyService {

	/**
	 * Every request URL is this prefix plus a relative endpoint path, so the prefix must keep its
	 * trailing slash.
	 */
	private static final String ServiceBaseUrl = "https://203.0.113.10/zhxqnews_api/";

	/**
	 * Sent as "accessId" in every request, and so also part of every signed parameter set.
	 */
	private static final String Accessid = "YOUR_ACCESS_ID";

	/** Key used to sign request parameters */
	private static final String signMd5 = "YOUR_SIGN_KEY";

	/**
	 * 物业管理部
	 * 
	 * @return
	 */
	public BBKDepartment getWuyeDepartment() {
		// Stays null unless the reply passes the JSON check, which is how failure reaches the
		// caller.
		BBKDepartment bd = null;
		String url = ServiceBaseUrl + "params/findManagerCompanyDepartmentAll.htm";
		// Reads the app's shared context; userHouse must already be set, or the next line throws a
		// NullPointerException before any request is made.
		AppContext appContext = (AppContext) AppContext.getInstance();
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		// The cell id comes from the current house, not from an argument, so the result follows
		// whichever house the app has selected at call time.
		params.put("cellId", appContext.userHouse.cellId);
		// The sign is computed over the map as it stands, before "sign" itself is added; a
		// parameter put after this line would be sent but not covered by the sign.
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		// Parameters go out in the query string of a GET, and the call returns only once the body
		// has arrived.
		String json = ZDevHttpUtil.doGetByURL(url, params);
		// An empty or non-JSON body skips parsing and leaves the result null.
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			bd = ZDevBeanUtils.json2Bean(json, BBKDepartment.class);
		}
		return bd;
	}

	/**
	 * 获取发现生活
	 * 
	 * @return
	 */
	public BBKfindLifeTypeAll getFindLifeList() {
		// Takes no arguments, so the only request parameters are the access id and the sign over
		// it.
		BBKfindLifeTypeAll msg = null;
		String url = ServiceBaseUrl + "shop/findLifeTypeAll.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doGetByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			msg = ZDevBeanUtils.json2Bean(json, BBKfindLifeTypeAll.class);
		}
		return msg;
	}

	/**
	 * 获取广告列表（图片）
	 * 
	 * @param cellId
	 * @param typeId
	 * @return
	 */
	public Advertisement getAdvertisementList(String cellId, String typeId) {
		Advertisement ad = null;
		String url = ServiceBaseUrl + "ad/findAdInfoList.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		// The cell id is added only when non-empty; an empty one is left out of both the request
		// and the sign, which is a different request from sending an empty value.
		if (!ZDevStringUtils.isEmpty(cellId)) {
			params.put("cellId", cellId);
		}
		params.put("typeId", typeId);
		// A fixed "1" is always sent and signed with every advertisement request, whatever the
		// arguments.
		params.put("timeCon", "1");
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doGetByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			ad = ZDevBeanUtils.json2Bean(json, Advertisement.class);
		}
		return ad;
	}

	/**
	 * 获取便利类型
	 * 
	 * @return
	 */
	public BBKConvenience getConvenieceCate(String classType) {
		BBKConvenience ad = null;
		String url = ServiceBaseUrl + "shop/findShopTypeList.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		// The caller's classType goes out unchanged; this method does no checking of its own.
		params.put("classType", classType);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doGetByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			ad = ZDevBeanUtils.json2Bean(json, BBKConvenience.class);
		}
		return ad;
	}

	/**
	 * 提交房屋维修信息
	 * 
	 * @return
	 */
	public BBKPaketannahme postRepair(String typeId, String repairContent, String regUserId, String numberId) {
		// Submits a repair request by POST; the reply is parsed into the same bean class used by
		// the other submit, rating, sign-in and delete calls.
		BBKPaketannahme p = null;
		String url = ServiceBaseUrl + "repair/addRepairWork.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		params.put("typeId", typeId);
		params.put("regUserId", regUserId);
		params.put("repairContent", repairContent);
		params.put("numberId", numberId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		// POST instead of GET; the parameters, including the sign, are built exactly as for the
		// GET calls.
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			p = ZDevBeanUtils.json2Bean(json, BBKPaketannahme.class);
		}
		return p;
	}

	/**
	 * 提交投诉信息
	 * 
	 * @return
	 */
	public BBKPaketannahme postSuit(String suitTypeId, String suitContent, String regUserId, String numberId) {
		// Same flow as postRepair, but against the complaint endpoint with suitTypeId and
		// suitContent in place of typeId and repairContent.
		BBKPaketannahme p = null;
		String url = ServiceBaseUrl + "suit/addSuitWork.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		params.put("suitTypeId", suitTypeId);
		params.put("suitContent", suitContent);
		params.put("regUserId", regUserId);
		params.put("numberId", numberId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			p = ZDevBeanUtils.json2Bean(json, BBKPaketannahme.class);
		}

		return p;
	}

	/**
	 * 获取维修类型
	 * 
	 * @return
	 */
	public BBKRepairType getRepairType() {
		BBKRepairType rt = null;
		String url = ServiceBaseUrl + "repair/findAllRepairType.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		// This read-only lookup uses POST, unlike the paged list and detail reads, so endpoints
		// cannot be moved between doGetByURL and doPostByURL without checking each one.
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKRepairType.class);
		}
		return rt;
	}

	/**
	 * 获取维修列表
	 * 
	 * @return
	 */
	public BBKRepairList getRepairList(int countPerPages, int pageNumbers, String userId, String cellId) {
		BBKRepairList rt = null;
		String url = ServiceBaseUrl + "repair/findRepairWorkByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		// Page size and page number are turned into strings by concatenation, e.g. 10 and 2 are
		// sent as "10" and "2", and these strings are what the sign covers.
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("userId", userId);
		params.put("cellId", cellId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doGetByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKRepairList.class);
		}
		return rt;
	}

	/**
	 * 获取维修详情
	 * 
	 * @return
	 */
	public BBKRepairDetial getRepairDetial(String repairWorkId) {
		// Fetches one repair order by id; the id is sent exactly as given.
		BBKRepairDetial rt = null;
		String url = ServiceBaseUrl + "repair/findRepairWorkDetail.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		params.put("repairWorkId", repairWorkId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doGetByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKRepairDetial.class);
		}
		return rt;
	}

	/**
	 * 提交维修评价
	 * 
	 * @return
	 */
	public BBKPaketannahme pingJia(String userRecontent, String repairWorkId, String sorce) {
		BBKPaketannahme p = null;
		String url = ServiceBaseUrl + "repair/modiRepairWorkOver.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		// A comment is sent only when non-empty, so a rating with no text sends just repairWorkId
		// and sorce besides the access id and sign.
		if (!ZDevStringUtils.isEmpty(userRecontent)) {

			params.put("userRecontent", userRecontent);
		}
		params.put("repairWorkId", repairWorkId);
		params.put("sorce", sorce);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			p = ZDevBeanUtils.json2Bean(json, BBKPaketannahme.class);
		}
		return p;
	}

	/**
	 * 获取便利详情
	 * 
	 * @param countPerPages
	 * @param pageNumbers
	 * @param shopTypeId
	 * @return
	 */
	public BBKConvenienceDetail getConvenienceDetail(int countPerPages, int pageNumbers, String shopTypeId,
			double longitude, double latitude) {
		// Paged shop listing for a shop type, with coordinates added as request parameters.
		BBKConvenienceDetail cd = null;
		String url = ServiceBaseUrl + "shop/findShopInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		// Same int-to-string conversion as in the repair list, e.g. 20 becomes "20".
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		// A fixed "0" is sent and signed with every shop listing request.
		params.put("stateId", "0");
		params.put("shopTypeId", shopTypeId);
		// Each double goes out as Java's default decimal string, e.g. 120.5 becomes "120.5", and
		// that exact text is signed.
		if (!ZDevStringUtils.isEmpty(longitude + "")) {
			params.put("longitude", longitude + "");
		}
		if (!ZDevStringUtils.isEmpty(latitude + "")) {
			params.put("latitude", latitude + "");
		}
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", json);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {

			cd = ZDevBeanUtils.json2Bean(json, BBKConvenienceDetail.class);
		}
		return cd;
	}

	/**
	 * 获取投诉类型
	 * 
	 * @return
	 */
	public BBKSuitType getsuitType() {
		// Same shape as getRepairType, against the complaint-type endpoint, also sent by POST.
		BBKSuitType rt = null;
		String url = ServiceBaseUrl + "suit/findAllSuitType.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKSuitType.class);
		}
		return rt;
	}

	/**
	 * 获取投诉列表
	 * 
	 * @return
	 */
	public BBKSuit getSuitList(int countPerPages, int pageNumbers, String userId, String cellId) {
		// Mirrors getRepairList parameter for parameter; only the endpoint and result bean differ.
		BBKSuit rt = null;
		String url = ServiceBaseUrl + "suit/findSuitWorkByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("userId", userId);
		params.put("cellId", cellId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doGetByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKSuit.class);
		}
		return rt;
	}

	/**
	 * 获取投诉详情
	 * 
	 * @return
	 */
	public BBKSuitDetial getSuitDetial(String suitWorkId) {
		// Fetches one complaint by id and maps the reply onto the complaint detail bean.
		BBKSuitDetial rt = null;
		String url = ServiceBaseUrl + "suit/findSuitWorkDetail.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		params.put("suitWorkId", suitWorkId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doGetByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKSuitDetial.class);
		}
		return rt;
	}

	/**
	 * 提交投诉评价
	 * 
	 * @return
	 */
	public BBKPaketannahme tousuPingjia(String userRecontent, String suitWorkId, String sorce) {
		BBKPaketannahme p = null;
		String url = ServiceBaseUrl + "suit/modiSuitWorkOver.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		// As in pingJia, an empty comment is left out of the request and the sign; the complaint
		// id and sorce are always sent.
		if (!ZDevStringUtils.isEmpty(userRecontent)) {
			params.put("userRecontent", userRecontent);
		}
		params.put("suitWorkId", suitWorkId);
		params.put("sorce", sorce);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			p = ZDevBeanUtils.json2Bean(json, BBKPaketannahme.class);
		}
		return p;
	}

	/**
	 * 获取账单推送列表
	 * 
	 * @return
	 */
	public BBKBillPush getBillPushList(int countPerPages, int pageNumbers, String regUserName, String buildName,
			String numberName) {
		// Unlike the repair and complaint lists, this one identifies the household by user,
		// building and unit names instead of ids.
		BBKBillPush rt = null;
		String url = ServiceBaseUrl + "payment/findPaymentByGroup.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("regUserName", regUserName);
		params.put("buildName", buildName);
		params.put("numberName", numberName);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		// Sent by POST, while the other paged lists in this class use GET.
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKBillPush.class);
		}
		return rt;
	}

	/**
	 * 获取账单列表
	 * 
	 * @return
	 */
	public BBKBillPushDetail getBillPushListDetail(String month, String regUserName, String buildName,
			String numberName) {
		// Narrows the billing query to one month; month is passed through as given, with no format
		// check.
		BBKBillPushDetail rt = null;
		String url = ServiceBaseUrl + "payment/findPaymentListByMonth.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		// The month string is signed as given, so any change to its format changes the sign as
		// well.
		params.put("month", month);
		params.put("regUserName", regUserName);
		params.put("buildName", buildName);
		params.put("numberName", numberName);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKBillPushDetail.class);
		}
		return rt;
	}

	/**
	 * 签到
	 * 
	 * @return
	 */
	public BBKPaketannahme qiandao(String userId) {
		// Sign-in needs only the user id besides the access id and sign.
		BBKPaketannahme rt = null;
		String url = ServiceBaseUrl + "integral/signin.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);

		params.put("userId", userId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKPaketannahme.class);
			// Prints the raw body to standard output only after the JSON check has passed, so json
			// is non-null here.
			System.out.println(json.toString());
		}
		return rt;
	}

	/**
	 * 获取我的亲友信息
	 * 
	 * @return
	 */
	public BBKMyHouseFamily getMyhouseFamily(String numberId) {
		// Looks up the people linked to a house by numberId and parses the reply into the family
		// bean.
		BBKMyHouseFamily rt = null;
		String url = ServiceBaseUrl + "regUser/findUserHouseList.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		params.put("numberId", numberId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		Log.i("TAG", json);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKMyHouseFamily.class);
		}
		return rt;
	}

	/**
	 * 修改个人信息
	 * 
	 * @return
	 */
	public BBKOnlyHeader modifyMyinfo(String regUserId, String nickName, String password, String oldPassword) {
		// Parses into the header-only bean, unlike the other submit calls in this class.
		BBKOnlyHeader p = null;
		String url = ServiceBaseUrl + "regUser/modiUserInfo.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);
		params.put("regUserId", regUserId);
		// Each password field is sent only when non-empty, so a nickname-only change carries
		// neither password and the sign covers neither.
		if (!ZDevStringUtils.isEmpty(password)) {
			params.put("password", password);
		}

		if (!ZDevStringUtils.isEmpty(oldPassword)) {
			params.put("oldPassword", oldPassword);
		}
		// The nickname is always put, even when only the password is changing, so callers should
		// pass the current nickname in that case.
		params.put("nickName", nickName);

		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			p = ZDevBeanUtils.json2Bean(json, BBKOnlyHeader.class);
		}
		return p;
	}
	/**
	 * 删除用户
	 * @param numberId
	 * @param regUserId
	 * @return
	 */
	public  BBKPaketannahme deleteUser(String numberId,String regUserId){
		// Removes the link between a user and a house; both ids are sent and signed together.
		BBKPaketannahme rt = null;
		String url = ServiceBaseUrl + "regUser/delUserHouseList.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);		
		params.put("regUserId", regUserId);
		params.put("numberId", numberId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKPaketannahme.class);		
		}
		return rt;
	}
	
	/**
	 * 添加亲友
	 * @return
	 */
	public  BBKPaketannahme  bindOtherHouse( String rUserName, String idCardLast4,String regUserId, String userTypeId,
			String numberId){
		// Binds another person to a house, sending their name, the last four ID-card digits and a
		// user type along with the two ids.
		BBKPaketannahme rt = null;
		String url = ServiceBaseUrl + "regUser/bindOtherHouse.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", Accessid);		
		params.put("regUserId", regUserId);
		params.put("numberId", numberId);
		params.put("rUserName", rUserName);
		params.put("idCardLast4", idCardLast4);
		// All five arguments are put whatever their values, and none are checked here.
		params.put("userTypeId", userTypeId);
		String sign = ZDevMD5Utils.getMd5(signMd5, params);
		params.put("sign", sign);
		String json = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(json)) {
			rt = ZDevBeanUtils.json2Bean(json, BBKPaketannahme.class);		
		}
		// Null when the reply fails the JSON check, as with every method in this class.
		return rt;
	}
}
