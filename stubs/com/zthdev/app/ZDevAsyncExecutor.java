/** Stand-in for the in-house com.zthdev framework: background task runner (own code written from its callers). */
package com.zthdev.app;

import android.os.Handler;
import android.os.Looper;

/**
 * doBackgroundTask 在工作线程执行，其结果交给主线程的 doForegroundTask
 */
public abstract class ZDevAsyncExecutor {

	public abstract int doBackgroundTask();

	public abstract void doForegroundTask(int status);

	public void execute() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			final int status = doBackgroundTask();
			main.post(() -> doForegroundTask(status));
		}).start();
	}
}
