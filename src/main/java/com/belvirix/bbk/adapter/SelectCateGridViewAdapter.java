package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirix.bbk.bean.BBKConvenience;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 便利分类格：分类名
 */
public class SelectCateGridViewAdapter extends BaseAdapter {

	private Context context;
	private List<BBKConvenience.Data> list;

	public SelectCateGridViewAdapter(Context context, List<BBKConvenience.Data> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cate, parent, false);
		}
		((TextView) convertView).setText(list.get(position).shopTypeName);
		return convertView;
	}
}
