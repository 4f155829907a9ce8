package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.rongcheng.R;
import com.zthdev.img.ZImgLoaders;

import java.util.List;

/**
 * 生活服务列表：图片与标题
 */
public class LifeServiceFlowAdapter extends BaseAdapter {

	private Context context;
	private List<Advertisement.Data> list;

	public LifeServiceFlowAdapter(Context context, List<Advertisement.Data> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lifeservice, parent, false);
		}
		Advertisement.Data data = list.get(position);
		ZImgLoaders.with(context).prepare()
		.placeHoldImg(R.drawable.loadingpic)
		.errorLoadImg(R.drawable.loadingpicz)
		.load(data.imgUrlFull).into((ImageView) convertView.findViewById(R.id.life_img)).start();
		((TextView) convertView.findViewById(R.id.life_title)).setText(data.title);
		return convertView;
	}
}
