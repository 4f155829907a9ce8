/** Stand-in for the in-house com.zthdev framework: list with a load-more footer (own code written from its callers). */
package com.zthdev.custom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zthdev.activity.ZDevActivity;

/**
 * 底部“加载更多”出现时加载下一页：交给监听，未设监听时交给所在的 ZDevActivity。
 * 数据变化后可再次加载，底部回到“加载更多”；其后 finishedLoad 则不再加载。
 */
public class ZDevListView extends ListView {

	public interface onLoadMoreListener {
		void doLoadMoreData(ZDevListView listView);
	}

	public View footerView;

	private onLoadMoreListener loadMoreListener;
	private boolean loading;
	private boolean finished;

	public ZDevListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView footer = new TextView(context);
		footer.setText("加载更多");
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 30, 0, 30);
		footerView = footer;
		addFooterView(footerView);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loading && !finished) {
					loading = true;
					if (loadMoreListener != null) {
						loadMoreListener.doLoadMoreData(ZDevListView.this);
					} else {
						((ZDevActivity) getContext()).doLoadMoreData(ZDevListView.this);
					}
				}
			}
		});
	}

	/** 底部显示 text，不再加载 */
	public void finishedLoad(String text) {
		((TextView) footerView).setText(text);
		finished = true;
	}

	public void setOnLoadMoreListener(onLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					loading = false;
					finished = false;
					((TextView) footerView).setText("加载更多");
				}
			});
		}
	}
}
