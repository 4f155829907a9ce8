/** Stand-in for the in-house com.zthdev framework: base support-v4 Fragment (own code written from its callers). */
package com.zthdev.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zthdev.activity.ZDevActivity;

/**
 * 加载布局，从该布局绑定 @BindID 字段，再调用 initData 与 initViewListener（此时 getActivity() 可用）
 */
public abstract class ZDevFragment extends Fragment {

	public abstract int initLayoutView();

	public abstract void initData();

	public abstract void initViewListener();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(initLayoutView(), container, false);
		ZDevActivity.bind(this, view);
		initData();
		initViewListener();
		return view;
	}
}
