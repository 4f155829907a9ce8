/** Stand-in for the in-house com.zthdev framework: string helpers (own code written from its callers). */
package com.zthdev.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ZDevStringUtils {

	/** null 或 "" */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** 非空且是 JSON 对象或数组 */
	public static boolean isNoEmptyAndIsJson(String s) {
		if (isEmpty(s)) {
			return false;
		}
		try {
			JsonElement json = JsonParser.parseString(s);
			return json.isJsonObject() || json.isJsonArray();
		} catch (JsonParseException e) {
			return false;
		}
	}

	/** 保留 places 位小数，四舍五入 */
	public static double getDecimal(double value, int places) {
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}

	/** 秒级时间戳距今多久：刚刚、N分钟前、N小时前、N天前 */
	public static String getStandardDate(String seconds) {
		long ago = System.currentTimeMillis() / 1000 - Long.parseLong(seconds);
		if (ago < 60) {
			return "刚刚";
		} else if (ago < 3600) {
			return ago / 60 + "分钟前";
		} else if (ago < 86400) {
			return ago / 3600 + "小时前";
		}
		return ago / 86400 + "天前";
	}

	/** 去掉 HTML 标签与实体，只留文字（第二个参数调用处固定传 1，不影响结果） */
	public static String Html2Text(String html, int flag) {
		return html.replaceAll("<[^>]*>", "").replaceAll("&[a-zA-Z0-9#]+;", "");
	}
}
