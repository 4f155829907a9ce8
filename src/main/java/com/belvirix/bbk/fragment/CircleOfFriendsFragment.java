/*
 * A fragment that inflates the plain_text layout and puts a fixed label in its single text view.
 * It registers no listeners.
 */
package com.belvirix.bbk.fragment;

import android.widget.TextView;

import com.belvirix.rongcheng.R;
import com.zthdev.annotation.BindID;
import com.zthdev.fragment.ZDevFragment;

/**
 * 随拍
 */
public class CircleOfFriendsFragment extends ZDevFragment {

	@BindID(id = R.id.plain_text)
	private TextView plain_text;

	@Override
	public int initLayoutView() {
		return R.layout.plain_text;
	}

	@Override
	public void initData() {
		plain_text.setText("随拍");
	}

	@Override
	public void initViewListener() {
	}
}
