/** Stand-in for the XG push SDK message manager: the two reports ReportTask asks for (own code written from its callers). */
package com.tencent.android.tpush.service.b;

import android.content.Context;
import android.util.Log;

/**
 * 记录最近一次上报（哪一个及其参数）并写日志
 */
public class a {

	/** "access$4000" 或 "access$4600" */
	public static String lastReport;

	/** access$4000 的 String 或 access$4600 的 Long */
	public static Object lastArgument;

	public static void access$4000(a manager, Context context, String value) {
		report("access$4000", value);
	}

	public static void access$4600(a manager, Context context, long value) {
		report("access$4600", value);
	}

	private static void report(String which, Object argument) {
		lastReport = which;
		lastArgument = argument;
		Log.i("MessageManager", "report " + which + " " + argument);
	}
}
