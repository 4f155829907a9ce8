/** Stand-in for the Miaodou door-lock SDK and its Bluetooth device: plain simulation (own code written from its callers). */
package com.hzblzx.miaodou.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

/**
 * openDoor 在主线程回调：未 registerBluetooth 时 onError(1008, -2002)；否则 scaningDevices，
 * 锁在范围内时 findAvaliableKey 与 onComplete(1008, 钥匙名 = 所开的门名)，不在范围内时 onError(1008, -2009)
 */
public class MiaodouKeyAgent {

	/** 开门动作编号 */
	private static final int OPEN_DOOR = 1008;

	/** 测试可设为 false，模拟附近没有门锁 */
	public static boolean locksInRange = true;

	private static boolean registered;

	private static MDActionListener listener;

	public static void init(Context context) {
	}

	public static void registerBluetooth(Context context) {
		registered = true;
	}

	public static void setMDActionListener(MDActionListener actionListener) {
		listener = actionListener;
	}

	public static void unregisterMiaodouAgent() {
		registered = false;
		listener = null;
	}

	public static void openDoor(Context context, String userId, final String name, String community, String lockId) {
		final MDActionListener l = listener;
		final boolean ready = registered;
		final boolean inRange = locksInRange;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!ready) {
				l.onError(OPEN_DOOR, -2002);
				return;
			}
			l.scaningDevices();
			if (!inRange) {
				l.onError(OPEN_DOOR, -2009);
				return;
			}
			MDVirtualKey key = new MDVirtualKey();
			key.name = name;
			l.findAvaliableKey(key);
			l.onComplete(OPEN_DOOR, key);
		});
	}
}
