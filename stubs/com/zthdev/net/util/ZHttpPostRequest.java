/** Stand-in for the in-house com.zthdev framework: POST request (own code written from its callers). */
package com.zthdev.net.util;

public class ZHttpPostRequest extends ZHttpRequest {

	ZHttpPostRequest(String url) {
		super(url);
	}

	public void setPostValue(String key, String value) {
		values.put(key, value);
	}

	@Override
	String send() {
		return ZDevHttpUtil.doPostByURL(url, values);
	}
}
