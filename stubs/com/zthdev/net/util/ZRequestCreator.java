/** Stand-in for the in-house com.zthdev framework: request factory (own code written from its callers). */
package com.zthdev.net.util;

import android.content.Context;

public class ZRequestCreator {

	public static ZHttpGetRequest creatorGet(Context context, String url) {
		return new ZHttpGetRequest(url);
	}

	public static ZHttpPostRequest creatorPost(Context context, String url) {
		return new ZHttpPostRequest(url);
	}
}
