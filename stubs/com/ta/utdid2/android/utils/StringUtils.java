/** Stand-in for the utdid2 StringUtils of the push SDK (own code written from its callers). */
package com.ta.utdid2.android.utils;

public class StringUtils {

	/** null 或 "" */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
