package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirix.bbk.bean.New;
import com.belvirix.rongcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表：标题
 */
public class NewListViewAdapter extends BaseAdapter {

	private Context context;
	public List<New.ResultsList> resultsList;

	public NewListViewAdapter(Context context, List<New.ResultsList> resultsList) {
		this.context = context;
		// 自己的一份：加载更多时界面把新页分别加进 bean 的列表和这里
		this.resultsList = new ArrayList<New.ResultsList>(resultsList);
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
