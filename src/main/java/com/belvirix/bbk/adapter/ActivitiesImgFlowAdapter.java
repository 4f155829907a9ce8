package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.rongcheng.R;
import com.zthdev.img.ZImgLoaders;

import java.util.List;

/**
 * 活动广告轮播图：一张图一个视图，给 ViewFlow 用
 */
public class ActivitiesImgFlowAdapter extends BaseAdapter {

	private Context context;
	private List<Advertisement.Data> list;

	public ActivitiesImgFlowAdapter(Context context, List<Advertisement.Data> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_flow_img, parent, false);
		}
		ZImgLoaders.with(context).prepare()
		.placeHoldImg(R.drawable.loadingpic)
		.errorLoadImg(R.drawable.loadingpicz)
		.load(list.get(position).imgUrlFull).into((ImageView) convertView).start();
		return convertView;
	}
}
