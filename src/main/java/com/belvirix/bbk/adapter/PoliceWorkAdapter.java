package com.belvirix.bbk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirix.bbk.activity.PoliceActivity;
import com.belvirix.bbk.bean.Police;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 警所列表，点一行打开该所的警员
 */
public class PoliceWorkAdapter extends BaseAdapter {

	private Context context;
	public List<Police.ResultsList> resultsList;

	public PoliceWorkAdapter(Context context, List<Police.ResultsList> resultsList) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_policework, parent, false);
		}
		final Police.ResultsList station = resultsList.get(position);
		((TextView) convertView).setText(station.stationName);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PoliceActivity.class);
				intent.putExtra("stationId", station.stationId);
				intent.putExtra("stationName", station.stationName);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
