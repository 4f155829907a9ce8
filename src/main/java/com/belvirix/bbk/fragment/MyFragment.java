/*
 * Shows the user's own tab and wires its two rows in initViewListener. One row opens
 * PersonalDataActivity, passing the user's name, mobile and house fields from AppContext as
 * extras. The other row opens PassActivity with no extras. initData does nothing.
 */
package com.belvirix.bbk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvirix.bbk.activity.PassActivity;
import com.belvirix.bbk.activity.PersonalDataActivity;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.rongcheng.R;
import com.zthdev.annotation.BindID;
import com.zthdev.fragment.ZDevFragment;

/**
 * 我
 */
public class MyFragment extends ZDevFragment {

	@BindID(id = R.id.my_personaldata)
	private TextView my_personaldata;

	@BindID(id = R.id.my_pass)
	private TextView my_pass;

	@Override
	public int initLayoutView() {
		return R.layout.fragment_my;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViewListener() {
		// The user's fields are read when the row is tapped, not when the fragment is built, so
		// they follow the latest sign-in. AppContext's user and userHouse must both be non-null by
		// then.
		my_personaldata.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//个人资料
				AppContext appContext = (AppContext) AppContext.getInstance();
				Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
				// These extra keys are plain strings that the receiving screen must read by the
				// same names. Note that "mobile" carries user.mobileNo.
				intent.putExtra("ruserName", appContext.user.ruserName);
				intent.putExtra("mobile", appContext.user.mobileNo);
				intent.putExtra("cellName", appContext.userHouse.cellName);
				intent.putExtra("buildingName", appContext.userHouse.buildingName);
				intent.putExtra("unitName", appContext.userHouse.unitName);
				intent.putExtra("numberName", appContext.userHouse.numberName);
				startActivity(intent);
			}
		});

		my_pass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//访客通行证
				startActivity(new Intent(getActivity(), PassActivity.class));
			}
		});
	}
}
