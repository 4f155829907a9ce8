/*
 * Fetches one page of second-hand listings. It signs accessId, the page size and the page number,
 * sends them as a GET under BLConstant.httpPrefix, and parses the reply into a Secondhand bean, or
 * returns null when the reply is empty or not JSON.
 */
package com.belvirix.bbk.net.service;

import com.belvirix.bbk.bean.Secondhand;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevMD5Utils;
import com.zthdev.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class BBKSecondhand {

	public Secondhand getfindBusinessInfoByPage(String countPerPage,
			int pageNumbers) {
		Secondhand secondhand = null;
		String doGetByURL;
		String reqUrl = BLConstant.httpPrefix
				+ "business/findSecondBusinessInfoByPage.htm";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", BLConstant.accessId);
		params.put("countPerPages", countPerPage);
		// The int page number goes out as decimal text, so page 3 is sent as "3". The keys are the
		// plural countPerPages and pageNumbers.
		params.put("pageNumbers", pageNumbers + "");
		String md5 = ZDevMD5Utils.getMd5(BLConstant.accessKey, params);
		params.put("sign", md5);
		doGetByURL = ZDevHttpUtil.doGetByURL(reqUrl, params);
		if (ZDevStringUtils.isNoEmptyAndIsJson(doGetByURL)) {
			secondhand = ZDevBeanUtils.json2Bean(doGetByURL, Secondhand.class);
		}
		return secondhand;
	}
}
