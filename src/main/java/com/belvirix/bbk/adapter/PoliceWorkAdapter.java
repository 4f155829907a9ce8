/*
 * An adapter that lists police stations by stationName. Tapping a row opens PoliceActivity for
 * that station, passing stationId and stationName as extras.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirix.bbk.activity.PoliceActivity;
import com.belvirix.bbk.bean.Police;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 警所列表，点一行打开该所的警员
 */
public class PoliceWorkAdapter extends ListBaseAdapter<Police.ResultsList> {

	public PoliceWorkAdapter(Context context, List<Police.ResultsList> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.item_policework, convertView, parent);
		// This is final so the click listener can capture the station at this position. A new
		// listener is set on every bind, so a recycled row opens the station it currently shows
		// rather than an earlier one.
		final Police.ResultsList station = resultsList.get(position);
		((TextView) convertView).setText(station.stationName);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PoliceActivity.class);
				intent.putExtra("stationId", station.stationId);
				intent.putExtra("stationName", station.stationName);
				// The activity starts from the context given to the constructor.
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
