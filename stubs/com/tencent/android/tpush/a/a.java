/** Stand-in for the XG push SDK logger (own code written from its callers). */
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {

	public static void h(String tag, String msg) {
		Log.w(tag, msg);
	}
}
