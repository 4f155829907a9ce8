/*
 * The base class for title-bar pages. Subclasses supply the heading through title() and,
 * optionally, content through fragment(). initData sets the heading text, then adds the fragment
 * to the container only when one is returned. initViewListener makes the return button finish the
 * page, so subclasses that override it must call super.
 */
package com.belvirix.bbk.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevFActivity;

/**
 * 标题栏加返回键的页面，可在下方放一个 Fragment
 */
public abstract class TitleActivity extends ZDevFActivity {

	abstract String title();

	/** 页面内容，没有则只有标题栏 */
	Fragment fragment() {
		return null;
	}

	@Override
	public int initLayoutView() {
		return R.layout.activity_host;
	}

	@Override
	public void initData() {
		((TextView) findViewById(R.id.head_title)).setText(title());
		Fragment fragment = fragment();
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}

	@Override
	public void initViewListener() {
		findViewById(R.id.head_return).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
