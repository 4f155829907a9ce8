/** Stand-in for the in-house com.zthdev framework: update check (own code written from its callers). */
package com.zthdev.version;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.net.util.ZDevHttpUtil;
import com.zthdev.util.DialogBuildUtils;

import java.util.HashMap;

/**
 * 应答 {"header":{...},"data":{"versionCode":N,"downloadUrl":"..."}}；
 * versionCode 大于应用的版本号时提示更新，左键打开 downloadUrl
 */
public class VersionManager {

	private final Activity activity;

	private VersionManager(Activity activity) {
		this.activity = activity;
	}

	public static VersionManager with(Activity activity) {
		return new VersionManager(activity);
	}

	/** sayLatest：没有新版本时是否提示“已是最新版本” */
	public void checkVersion(final String url, final boolean sayLatest) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			final int versionCode;
			final String downloadUrl;
			try {
				JsonObject data = JsonParser.parseString(ZDevHttpUtil.doGetByURL(url, new HashMap<String, String>()))
						.getAsJsonObject().getAsJsonObject("data");
				versionCode = data.get("versionCode").getAsInt();
				downloadUrl = data.get("downloadUrl").getAsString();
			} catch (RuntimeException e) {
				// 连不上或应答不对时不提示
				return;
			}
			main.post(() -> show(versionCode, downloadUrl, sayLatest));
		}).start();
	}

	@SuppressWarnings("deprecation")
	private void show(int versionCode, final String downloadUrl, boolean sayLatest) {
		if (activity.isFinishing()) {
			return;
		}
		int current;
		try {
			current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			current = 0;
		}
		if (versionCode > current) {
			new DialogBuildUtils(activity, DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("提示")
					.setMessage("发现新版本")
					.setLeftButton("更新", v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
					.setRigthButton("取消", null).create().show();
		} else if (sayLatest) {
			NewDataToast.makeText(activity, "已是最新版本").show();
		}
	}
}
