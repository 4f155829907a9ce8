/** Stand-in for the in-house com.zthdev framework: request callback (own code written from its callers). */
package com.zthdev.net.util;

/**
 * 在主线程回调
 */
public interface ResponseListener {

	void onSuccess(String response);

	void onFailure();
}
