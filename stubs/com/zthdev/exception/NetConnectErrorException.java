/** Stand-in for the in-house com.zthdev framework: network error (own code written from its callers). */
package com.zthdev.exception;

import android.os.Handler;
import android.os.Looper;

import com.zthdev.app.ZDevApplication;
import com.zthdev.custom.view.NewDataToast;

/**
 * 服务器连不上时抛出（非受检）
 */
public class NetConnectErrorException extends RuntimeException {

	public NetConnectErrorException(Throwable cause) {
		super(cause);
	}

	/** 可在工作线程调用：在主线程提示网络错误 */
	public void showErrorToast() {
		new Handler(Looper.getMainLooper()).post(() -> NewDataToast
				.makeText(ZDevApplication.getInstance(), "网络连接失败，请检查网络状况...").show());
	}
}
