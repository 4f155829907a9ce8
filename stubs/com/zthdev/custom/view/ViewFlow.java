/** Stand-in for the in-house com.zthdev framework: slideshow showing one adapter view at a time (own code written from its callers). */
package com.zthdev.custom.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 每次显示适配器中的一项；横向滑动切换一项，定时器按 timeSpan 循环切换；
 * 每次切换通知监听与指示器
 */
public class ViewFlow extends FrameLayout {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private int sideBuffer;
	private CircleFlowIndicator indicator;
	private long timeSpan;
	private int current;
	private ViewSwitchListener switchListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final GestureDetector detector;

	/** 自动轮播：移到下一项，绕回第一项 */
	private final Runnable autoFlow = new Runnable() {
		@Override
		public void run() {
			if (adapter.getCount() > 0) {
				setSelection((current + 1) % adapter.getCount());
			}
			handler.postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (adapter == null || adapter.getCount() == 0 || Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				int count = adapter.getCount();
				setSelection((current + (velocityX < 0 ? 1 : count - 1)) % count);
				return true;
			}
		});
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
	}

	/** 两侧缓存的视图数，只记录 */
	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		switchListener = listener;
	}

	/** 显示第 position 项，并通知监听与指示器 */
	public void setSelection(int position) {
		removeAllViews();
		if (adapter.getCount() == 0) {
			return;
		}
		current = position;
		View view = adapter.getView(position, null, this);
		addView(view);
		if (switchListener != null) {
			switchListener.onSwitched(view, position);
		}
		if (indicator != null) {
			indicator.onSwitched(view, position);
		}
	}

	public void startAutoFlowTimer() {
		handler.removeCallbacks(autoFlow);
		handler.postDelayed(autoFlow, timeSpan);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(autoFlow);
	}

	/** 快速横滑在手指抬起时被识别，此时截下事件，子视图不再收到点击 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return detector.onTouchEvent(ev);
	}

	/** 子视图不处理按下时，余下的事件在这里识别滑动 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() != MotionEvent.ACTION_DOWN) {
			detector.onTouchEvent(ev);
		}
		return true;
	}
}
