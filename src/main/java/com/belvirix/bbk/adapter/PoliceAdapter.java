package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirix.bbk.bean.Police;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 警员列表：姓名、电话
 */
public class PoliceAdapter extends BaseAdapter {

	private Context context;
	public List<Police.ResultsList> resultsList;

	public PoliceAdapter(Context context, List<Police.ResultsList> resultsList) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_police, parent, false);
		}
		Police.ResultsList police = resultsList.get(position);
		((TextView) convertView.findViewById(R.id.police_name)).setText(police.policeName);
		((TextView) convertView.findViewById(R.id.police_phone)).setText(police.phone);
		return convertView;
	}
}
