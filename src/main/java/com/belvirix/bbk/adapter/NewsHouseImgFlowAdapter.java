/*
 * An adapter that gives one image view per news carousel entry, loading each from its imgUrlFull
 * through the shared image() helper.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvirix.bbk.bean.NewInfor;
import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 小区新闻轮播图：一张图一个视图，给 ViewFlow 用
 */
public class NewsHouseImgFlowAdapter extends ListBaseAdapter<NewInfor.ResultsList> {

	public NewsHouseImgFlowAdapter(Context context, List<NewInfor.ResultsList> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item_flow_img row must itself be an ImageView, because it is cast directly below.
		convertView = row(R.layout.item_flow_img, convertView, parent);
		image(resultsList.get(position).imgUrlFull, (ImageView) convertView);
		return convertView;
	}
}
