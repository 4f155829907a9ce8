/** Stand-in for the in-house com.zthdev framework: toast helper (own code written from its callers). */
package com.zthdev.custom.view;

import android.content.Context;
import android.widget.Toast;

public class NewDataToast {

	public static Toast makeText(Context context, CharSequence text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static Toast makeSuccessText(Context context, CharSequence text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
