/*
 * An adapter that lists each community news item by title. The root of item_title is itself the
 * TextView that receives the title.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirix.bbk.bean.NewInformation;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 小区新闻列表：标题
 */
public class NewInformListViewAdapter extends ListBaseAdapter<NewInformation.ResultsList> {

	public NewInformListViewAdapter(Context context, List<NewInformation.ResultsList> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row keeps its old view but always has its text overwritten below.
		convertView = row(R.layout.item_title, convertView, parent);
		((TextView) convertView).setText(resultsList.get(position).title);
		return convertView;
	}
}
