/** Stand-in for the in-house com.zthdev framework: dots under a ViewFlow (own code written from its callers). */
package com.zthdev.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 每项一个圆点，当前项实心
 */
public class CircleFlowIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;
	private float radius;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
	}

	/** width 为屏幕宽度，圆点大小随之 */
	public void setCircleCount(int width, int count) {
		this.count = count;
		radius = width / 120f;
		invalidate();
	}

	/** ViewFlow 切换时调用 */
	void onSwitched(View view, int position) {
		current = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float gap = radius * 4;
		float x = (getWidth() - gap * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
		}
	}
}
