/*
 * A plain fragment host with no title bar; SelectCateFragment fills the container.
 */
package com.belvirix.bbk.activity;

import com.belvirix.bbk.fragment.SelectCateFragment;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevFActivity;

/**
 * 分类页，标题在 SelectCateFragment 的布局里
 */
public class SelectCateActivity1 extends ZDevFActivity {

	@Override
	public int initLayoutView() {
		return R.layout.activity_fragment;
	}

	@Override
	public void initData() {
		SelectCateFragment fragment = new SelectCateFragment();
		// The launching intent's extras become the fragment's arguments unchanged, so whatever the
		// caller put in reaches the fragment.
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
	}

	@Override
	public void initViewListener() {
	}
}
