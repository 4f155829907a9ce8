/*
 * An adapter that shows each key's lock name, validity and lock type in an item_listkey row. The
 * record's other fields are not displayed.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirix.bbk.bean.ListKtyBeen;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 钥匙列表：锁名、有效期、类型
 */
public class ListKeyAdapter extends ListBaseAdapter<ListKtyBeen> {

	public ListKeyAdapter(Context context, List<ListKtyBeen> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.item_listkey, convertView, parent);
		// getName returns lockName, so key_name shows the lock's name. Every field is rewritten
		// for recycled rows.
		ListKtyBeen key = resultsList.get(position);
		((TextView) convertView.findViewById(R.id.key_name)).setText(key.getName());
		((TextView) convertView.findViewById(R.id.key_validity)).setText(key.getValidity());
		((TextView) convertView.findViewById(R.id.key_type)).setText(key.getLockType());
		return convertView;
	}
}
