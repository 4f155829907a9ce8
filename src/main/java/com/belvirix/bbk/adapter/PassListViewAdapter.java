/*
 * An adapter that shows each visitor pass's mobile number, hours and pass code in an item_pass
 * row.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirix.bbk.bean.BBKPass;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 放行单列表：手机号、时长、放行码
 */
public class PassListViewAdapter extends ListBaseAdapter<BBKPass.ResultsList> {

	public PassListViewAdapter(Context context, List<BBKPass.ResultsList> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.item_pass, convertView, parent);
		// All three values are strings and are set as they are. For example, hours shows exactly
		// what the response carried, with no unit added.
		BBKPass.ResultsList pass = resultsList.get(position);
		((TextView) convertView.findViewById(R.id.pass_mobile)).setText(pass.mobileNo);
		((TextView) convertView.findViewById(R.id.pass_hours)).setText(pass.hours);
		((TextView) convertView.findViewById(R.id.pass_code)).setText(pass.passCode);
		return convertView;
	}
}
