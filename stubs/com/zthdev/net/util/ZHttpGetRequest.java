/** Stand-in for the in-house com.zthdev framework: GET request (own code written from its callers). */
package com.zthdev.net.util;

public class ZHttpGetRequest extends ZHttpRequest {

	ZHttpGetRequest(String url) {
		super(url);
	}

	public void setValue(String key, String value) {
		values.put(key, value);
	}

	@Override
	String send() {
		return ZDevHttpUtil.doGetByURL(url, values);
	}
}
