/*
 * Static helpers that read and write strings in the private config preferences file. A missing key
 * reads as an empty string.
 */
package com.belvirix.bbk.app;

import android.content.Context;

/**
 * 本地配置
 */
public class SharedPreferencesConfig {

	private static final String NAME = "config";

	public static void saveStringConfig(Context context, String key, String value) {
		// commit writes synchronously on the calling thread.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getStringConfig(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
