/** Stand-in for the in-house com.zthdev framework: shared part of ZHttpGetRequest and ZHttpPostRequest (own code written from its callers). */
package com.zthdev.net.util;

import android.os.Handler;
import android.os.Looper;

import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.util.ZDevMD5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数、签名与异步请求
 */
abstract class ZHttpRequest {

	final String url;

	final Map<String, String> values = new HashMap<String, String>();

	ZHttpRequest(String url) {
		this.url = url;
	}

	abstract String send();

	/** 以已设参数计算 sign */
	public void setSign(String key) {
		values.put("sign", ZDevMD5Utils.getMd5(key, values));
	}

	/** 工作线程请求，主线程回调 */
	public void doRequest(final ResponseListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				final String response = send();
				main.post(() -> listener.onSuccess(response));
			} catch (NetConnectErrorException e) {
				main.post(() -> listener.onFailure());
			}
		}).start();
	}
}
