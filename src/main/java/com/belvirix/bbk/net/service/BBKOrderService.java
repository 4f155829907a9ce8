/*
 * Submits a booking request for a cell by POSTing a signed map of user, content, start time and
 * cell. It returns the parsed BBKPaketannahme, or null when the reply is not JSON.
 */
package com.belvirix.bbk.net.service;

import com.belvirix.bbk.bean.BBKPaketannahme;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKOrderService {

	/**添加出入庭预约
	 * @param userId
	 * @param content
	 * @param starttime
	 * @param cellId
	 */
	public BBKPaketannahme addCelebrationInfo(String userId, String content,
			String starttime, String cellId) {
		BBKPaketannahme pake = null;
		String url = "http://203.0.113.10/zhxqnews_api/pass/addCelebrationInfo.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("cellId", cellId);
		// The userId argument is sent under the key regUserId; starttime is passed through
		// unchanged, so the caller sets its format.
		params.put("regUserId", userId);
		params.put("starttime", starttime);
		params.put("content", content);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", params);
		params.put("sign", sign);
		String res = ZDevHttpUtil.doPostByURL(url, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(res)) {

			pake = ZDevBeanUtils.json2Bean(res,
					BBKPaketannahme.class);
		}
		return pake;
	}
}
