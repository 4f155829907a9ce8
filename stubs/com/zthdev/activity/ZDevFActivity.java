/** Stand-in for the in-house com.zthdev framework: base FragmentActivity (own code written from its callers). */
package com.zthdev.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;


/**
 * 同 ZDevActivity，基于 support-v4 FragmentActivity
 */
public abstract class ZDevFActivity extends FragmentActivity {

	public abstract int initLayoutView();

	public abstract void initData();

	public abstract void initViewListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initLayoutView());
		ZDevActivity.bind(this, getWindow().getDecorView());
		initData();
		initViewListener();
	}
}
