/** Stand-in for the in-house com.zthdev framework: background task runner with a Message (own code written from its callers). */
package com.zthdev.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * doBackgroundTask 在工作线程执行，其 Message 交给主线程的 doForegroundTask
 */
public abstract class AsyncExecutor {

	public static final int OK = 1;

	public static final int FAIL = 0;

	public abstract Message doBackgroundTask();

	public abstract void doForegroundTask(Message msg);

	public void execute() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			final Message msg = doBackgroundTask();
			main.post(() -> doForegroundTask(msg));
		}).start();
	}
}
