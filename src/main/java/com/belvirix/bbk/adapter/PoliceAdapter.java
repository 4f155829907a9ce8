/*
 * An adapter that shows each officer's name and phone in an item_police row.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirix.bbk.bean.Police;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 警员列表：姓名、电话
 */
public class PoliceAdapter extends ListBaseAdapter<Police.ResultsList> {

	public PoliceAdapter(Context context, List<Police.ResultsList> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.item_police, convertView, parent);
		// This uses only the officer fields of the shared Police.ResultsList type; the station
		// fields are left unused here.
		Police.ResultsList police = resultsList.get(position);
		((TextView) convertView.findViewById(R.id.police_name)).setText(police.policeName);
		((TextView) convertView.findViewById(R.id.police_phone)).setText(police.phone);
		return convertView;
	}
}
