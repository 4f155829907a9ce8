/*
 * Wraps the topic endpoints of a remote API as synchronous calls. Each method fills its own string
 * map with its arguments plus a fixed accessId, signs the map, sends it by GET or POST through
 * ZDevHttpUtil, and parses a JSON reply into a bean. Paged lists return BBKFriends, topic types
 * return BBKTopicType, and the like, unlike, reply, delete and post actions return
 * BBKPaketannahme. The methods share no state and need no call order. A reply that
 * ZDevStringUtils.isNoEmptyAndIsJson rejects yields null, so callers must check for null.
 */
package com.belvirix.bbk.net.service;

import android.util.Log;

import com.belvirix.bbk.bean.BBKFriends;
import com.belvirix.bbk.bean.BBKPaketannahme;
import com.belvirix.bbk.bean.BBKTopicType;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKFriendsService {

	public BBKFriends getFriendsInfo(int countPerPages, int pageNumbers,
			String cellId) {
		BBKFriends friends = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/findTopicInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();

		// Ints become strings by concatenation with an empty string, because the map and the
		// signature take only strings; for example, page 3 goes out as "3".
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("cellId", cellId);
		// stateId is sent as "0" here, while the five-argument getFriendsInfoList sends no stateId
		// at all.
		params.put("stateId", 0 + "");
		params.put("accessId", "YOUR_ACCESS_ID");
		// The signature is computed over the map as it stands at this point, so every parameter
		// must be put before this line. A parameter put afterwards is left out of the signature,
		// and sign itself is never part of its own input.
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", res);
		// Only a non-empty JSON reply is parsed; otherwise friends stays null and null is
		// returned.
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			friends = ZDevBeanUtils.json2Bean(res,
					BBKFriends.class);
		}
		return friends;
	}

	/**
	 * Same paging request as getFriendsInfo, but against the ForApp endpoint and with the caller's
	 * userId added to the signed parameters.
	 */
	public BBKFriends getFriendsInfoList(int countPerPages, int pageNumbers,
			String cellId, String userId) {
		BBKFriends friends = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/findTopicInfoByPageForApp.htm";
		Map<String, String> params = new HashMap<String, String>();

		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("cellId", cellId);
		params.put("userId", userId);
		params.put("stateId", 0 + "");
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		System.out.println(res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {
			friends = ZDevBeanUtils.json2Bean(res,
					BBKFriends.class);
		}
		return friends;
	}

	/**
	 * Compared with the four-argument overload, this one adds sort and drops stateId, so the
	 * signed map differs by those two keys.
	 */
	public BBKFriends getFriendsInfoList(int countPerPages, int pageNumbers,
			String cellId, String userId, String sort) {
		BBKFriends friends = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/findTopicInfoByPageForApp.htm";
		Map<String, String> params = new HashMap<String, String>();

		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		params.put("cellId", cellId);
		params.put("sort", sort);
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			friends = ZDevBeanUtils.json2Bean(res,
					BBKFriends.class);
		}
		return friends;
	}

	// 帖子点赞
	public BBKPaketannahme praiseFriendsInfo(String topicId, String userId) {
		// Sends topicId and userId by GET; the result is null when the reply is empty or not JSON.
		BBKPaketannahme pake = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/addTopicHeart.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("topicId", topicId);
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			pake = ZDevBeanUtils.json2Bean(res,
					BBKPaketannahme.class);
		}
		return pake;
	}

	// 取消帖子点赞
	public BBKPaketannahme cancelPraiseFriendsInfo(String topicId,
			String userId) {
		// Mirrors praiseFriendsInfo with the same two signed parameters; only the endpoint
		// differs.
		BBKPaketannahme pake = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/delTopicHeart.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("topicId", topicId);
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doGetByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			pake = ZDevBeanUtils.json2Bean(res,
					BBKPaketannahme.class);
		}
		return pake;
	}

	/**
	 * 添加帖子评论 @param topicId @param userId @param replyContent
	 */
	public BBKPaketannahme addTopicReply(String topicId, String userId,
			String replyContent) {
		BBKPaketannahme pake = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/addTopicReply.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("topicId", topicId);
		// The user id goes out under the key regUserId, not userId as in the like calls.
		params.put("regUserId", userId);
		params.put("replyContent", replyContent);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		// Sent by POST rather than GET, as are the delete, type and post calls below.
		String res = ZDevHttpUtil.doPostByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			pake = ZDevBeanUtils.json2Bean(res,
					BBKPaketannahme.class);
		}
		return pake;
	}

	/**
	 * 删除帖子 @param topicId
	 */
	public BBKPaketannahme delTopicInfo(String topicId) {
		BBKPaketannahme pake = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/delTopicInfo.htm";
		Map<String, String> params = new HashMap<String, String>();
		// Only the topic id is signed and sent; the delete carries no user id.
		params.put("topicId", topicId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doPostByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			pake = ZDevBeanUtils.json2Bean(res,
					BBKPaketannahme.class);
		}
		return pake;
	}

	/**
	 * 查询帖子标签类型
	 */
	public BBKTopicType findAllTopicType() {
		BBKTopicType topicTypes = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/findAllTopicType.htm";
		Map<String, String> params = new HashMap<String, String>();
		// With no arguments, the signature covers accessId alone.
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doPostByURL(url, params);
		Log.i("TAG", res);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			topicTypes = ZDevBeanUtils.json2Bean(res,
					BBKTopicType.class);
		}
		return topicTypes;

	}

	/**
	 * 发表话题 @param typeId @param content @param userId @param cellId
	 */
	public BBKPaketannahme addTopicInfo(String typeId, String content,
			String userId, String cellId) {
		BBKPaketannahme pake = null;
		String url = "http://203.0.113.10/zhxqnews_api/topic/addTopicInfo.htm";
		Map<String, String> params = new HashMap<String, String>();
		// accessId is put first here, but a HashMap does not iterate in insertion order, so the
		// order of these puts has no bearing on the map's iteration order.
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("typeId", typeId);
		params.put("content", content);
		params.put("userId", userId);
		params.put("cellId", cellId);
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doPostByURL(url, params);
		System.out.println("theiii:" + res);

		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			pake = ZDevBeanUtils.json2Bean(res,
					BBKPaketannahme.class);
		}
		return pake;
	}
}
