/*
 * A list adapter that shows each advertisement's image and title in an item_lifeservice row.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 生活服务列表：图片与标题
 */
public class LifeServiceFlowAdapter extends ListBaseAdapter<Advertisement.Data> {

	public LifeServiceFlowAdapter(Context context, List<Advertisement.Data> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// row() reuses a recycled view unchanged. Both the image and the title are set again
		// below, so no old text carries over.
		convertView = row(R.layout.item_lifeservice, convertView, parent);
		Advertisement.Data data = resultsList.get(position);
		// The image loads asynchronously: the placeholder shows until it arrives, and the error
		// image shows if loading fails.
		image(data.imgUrlFull, (ImageView) convertView.findViewById(R.id.life_img));
		((TextView) convertView.findViewById(R.id.life_title)).setText(data.title);
		return convertView;
	}
}
