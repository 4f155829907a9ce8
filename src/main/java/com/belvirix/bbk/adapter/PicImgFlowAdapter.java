/*
 * An adapter that gives one image view per URL string, for a ViewFlow picture browser.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvirix.rongcheng.R;

import java.util.List;

/**
 * 图片浏览：一张图一个视图，给 ViewFlow 用
 */
public class PicImgFlowAdapter extends ListBaseAdapter<String> {

	public PicImgFlowAdapter(Context context, List<String> resultsList) {
		super(context, resultsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.item_flow_img, convertView, parent);
		// Each list element is itself the image URL passed to the loader.
		image(resultsList.get(position), (ImageView) convertView);
		return convertView;
	}
}
