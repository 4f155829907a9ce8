/*
 * An adapter that lists news items by title. It is backed by its own copy of the list passed in.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirix.bbk.bean.New;
import com.belvirix.rongcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表：标题
 */
public class NewListViewAdapter extends ListBaseAdapter<New.ResultsList> {

	/**
	 * Because the list is copied, later changes to the caller's list never reach this adapter. New
	 * pages must also be added to resultsList here. A null list throws during the copy.
	 */
	public NewListViewAdapter(Context context, List<New.ResultsList> resultsList) {
		// 自己的一份：加载更多时界面把新页分别加进 bean 的列表和这里
		super(context, new ArrayList<New.ResultsList>(resultsList));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.item_title, convertView, parent);
		((TextView) convertView).setText(resultsList.get(position).title);
		return convertView;
	}
}
