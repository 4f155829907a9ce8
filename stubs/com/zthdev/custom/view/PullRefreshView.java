/** Stand-in for the in-house com.zthdev framework: pull-to-refresh container (own code written from its callers). */
package com.zthdev.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 竖直容器：子列表在顶部时向下拖动即 onRefresh，finishRefresh 后可再次刷新
 */
public class PullRefreshView extends LinearLayout {

	public interface OnPullRefreshListener {
		void onRefresh();
	}

	private OnPullRefreshListener listener;
	private final int touchSlop;
	private float downY;
	private boolean refreshing;

	public PullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnPullRefreshListener(OnPullRefreshListener listener) {
		this.listener = listener;
	}

	public void finishRefresh() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return pulled(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		pulled(ev);
		return true;
	}

	/** 顶部下拉超过 touchSlop 时开始刷新 */
	private boolean pulled(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && ev.getY() - downY > touchSlop
				&& atTop()) {
			refreshing = true;
			if (listener != null) {
				listener.onRefresh();
			}
			return true;
		}
		return false;
	}

	private boolean atTop() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).canScrollVertically(-1)) {
				return false;
			}
		}
		return true;
	}
}
