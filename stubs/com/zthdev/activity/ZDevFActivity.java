/** Stand-in for the in-house com.zthdev framework: base FragmentActivity (own code written from its callers). */
package com.zthdev.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zthdev.annotation.BindID;

import java.lang.reflect.Field;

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
		try {
			for (Field field : getClass().getDeclaredFields()) {
				BindID bind = field.getAnnotation(BindID.class);
				if (bind != null) {
					field.setAccessible(true);
					field.set(this, findViewById(bind.id()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		initData();
		initViewListener();
	}
}
