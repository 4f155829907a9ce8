/** Stand-in for the in-house com.zthdev framework: base Activity (own code written from its callers). */
package com.zthdev.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zthdev.annotation.BindID;
import com.zthdev.custom.view.ZDevListView;

import java.lang.reflect.Field;

/**
 * 设置布局，绑定 @BindID 字段，再调用 initData 与 initViewListener
 */
public abstract class ZDevActivity extends Activity {

	public abstract int initLayoutView();

	public abstract void initData();

	public abstract void initViewListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initLayoutView());
		bind(this, getWindow().getDecorView());
		initData();
		initViewListener();
	}

	/** 以 root 中的视图填充 target 的 @BindID 字段 */
	public static void bind(Object target, View root) {
		try {
			for (Field field : target.getClass().getDeclaredFields()) {
				BindID bind = field.getAnnotation(BindID.class);
				if (bind != null) {
					field.setAccessible(true);
					field.set(target, root.findViewById(bind.id()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** ZDevListView 未设监听时加载下一页，需要的界面重写 */
	public void doLoadMoreData(ZDevListView listView) {
	}
}
