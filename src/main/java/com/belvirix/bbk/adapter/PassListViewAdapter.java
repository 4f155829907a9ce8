package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirix.bbk.bean.BBKPass;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 放行单列表：手机号、时长、放行码
 */
public class PassListViewAdapter extends BaseAdapter {

	private Context context;
	private List<BBKPass.ResultsList> resultsList;

	public PassListViewAdapter(Context context, List<BBKPass.ResultsList> resultsList) {
		this.context = context;
		this.resultsList = resultsList;
	}

	@Override
	public int getCount() {
		return resultsList.size();
	}

	@Override
	public Object getItem(int position) {
		return resultsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pass, parent, false);
		}
		BBKPass.ResultsList pass = resultsList.get(position);
		((TextView) convertView.findViewById(R.id.pass_mobile)).setText(pass.mobileNo);
		((TextView) convertView.findViewById(R.id.pass_hours)).setText(pass.hours);
		((TextView) convertView.findViewById(R.id.pass_code)).setText(pass.passCode);
		return convertView;
	}
}
