package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirix.bbk.bean.NewInformation;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 小区新闻列表：标题
 */
public class NewInformListViewAdapter extends BaseAdapter {

	private Context context;
	private List<NewInformation.ResultsList> resultsList;

	public NewInformListViewAdapter(Context context, List<NewInformation.ResultsList> resultsList) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_title, parent, false);
		}
		((TextView) convertView).setText(resultsList.get(position).title);
		return convertView;
	}
}
