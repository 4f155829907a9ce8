/** Stand-in for the Miaodou door-lock SDK: open-door callbacks (own code written from its callers). */
package com.hzblzx.miaodou.sdk.core.bluetooth;

import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

public interface MDActionListener {

	void findAvaliableKey(MDVirtualKey key);

	void onComplete(int what, MDVirtualKey key);

	void onError(int what, int code);

	void scaningDevices();
}
