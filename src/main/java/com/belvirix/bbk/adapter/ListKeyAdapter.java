package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirix.bbk.bean.ListKtyBeen;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 钥匙列表：锁名、有效期、类型
 */
public class ListKeyAdapter extends BaseAdapter {

	private Context context;
	private List<ListKtyBeen> lists;

	public ListKeyAdapter(Context context, List<ListKtyBeen> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listkey, parent, false);
		}
		ListKtyBeen key = lists.get(position);
		((TextView) convertView.findViewById(R.id.key_name)).setText(key.getName());
		((TextView) convertView.findViewById(R.id.key_validity)).setText(key.getValidity());
		((TextView) convertView.findViewById(R.id.key_type)).setText(key.getLockType());
		return convertView;
	}
}
