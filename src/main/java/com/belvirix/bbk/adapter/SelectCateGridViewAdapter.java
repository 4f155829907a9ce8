/*
 * A grid adapter that shows each convenience type by shopTypeName. The root of item_cate is itself
 * the TextView.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirix.bbk.bean.BBKConvenience;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 便利分类格：分类名
 */
public class SelectCateGridViewAdapter extends ListBaseAdapter<BBKConvenience.Data> {

	public SelectCateGridViewAdapter(Context context, List<BBKConvenience.Data> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused by row() and given a new label on every bind; shopTypeId is
		// not shown.
		convertView = row(R.layout.item_cate, convertView, parent);
		((TextView) convertView).setText(resultsList.get(position).shopTypeName);
		return convertView;
	}
}
