/*
 * A shared base for the list adapters. It holds the context and the backing list, and answers
 * count, item and id straight from that list. Subclasses write only getView: they call row() for a
 * reused or inflated view, then fill it, using image() for pictures.
 */
package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvirix.rongcheng.R;
import com.zthdev.img.ZImgLoaders;

import java.util.List;

/**
 * 各列表适配器的共同部分：数据、行数、行布局与图片
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

	Context context;
	public List<T> resultsList;

	ListBaseAdapter(Context context, List<T> resultsList) {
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
		// The id is just the position, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	}

	/** 复用或新建一行 */
	View row(int layout, View convertView, ViewGroup parent) {
		// Inflating with the parent but without attaching keeps the parent's layout params while
		// leaving the adapter view to add the row.
		return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
	}

	/** 加载图片：先显示加载中图片，失败显示加载失败的图片 */
	void image(String url, ImageView view) {
		ZImgLoaders.with(context).prepare()
		.placeHoldImg(R.drawable.loadingpic)
		.errorLoadImg(R.drawable.loadingpicz)
		.load(url).into(view).start();
	}
}
