/*
 * A startup router. It opens MainActivity when AppContext already holds a user restored at
 * application start; otherwise it opens LoginActivity.
 */
package com.belvirix.bbk.activity;

import android.content.Intent;

import com.belvirix.bbk.app.AppContext;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;

/**
 * 欢迎页：已登录进首页，否则去登录
 */
public class WelcomeActivity extends ZDevActivity {

	@Override
	public int initLayoutView() {
		return R.layout.plain_text;
	}

	@Override
	public void initData() {
		if (((AppContext) AppContext.getInstance()).user != null) {
			startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
		} else {
			startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
		}
		// Finishing here takes this page off the back stack, so pressing back from either target
		// does not return to it.
		finish();
	}

	@Override
	public void initViewListener() {
	}
}
