/** Stand-in for the in-house com.zthdev framework: dialog builder (own code written from its callers). */
package com.zthdev.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 进度框（ProgressBar + 文字）或提示框（标题、文字、左右两个按钮），界面用代码搭建
 */
public class DialogBuildUtils {

	public enum DialogStyle {
		ProgressDialog, HintBtnDialog
	}

	private final Context context;
	private final DialogStyle style;
	private String title;
	private String message;
	private String leftText;
	private View.OnClickListener leftListener;
	private String rightText;
	private View.OnClickListener rightListener;

	public DialogBuildUtils(Context context, DialogStyle style) {
		this.context = context;
		this.style = style;
	}

	public DialogBuildUtils setTitle(String title) {
		this.title = title;
		return this;
	}

	public DialogBuildUtils setMessage(String message) {
		this.message = message;
		return this;
	}

	public DialogBuildUtils setLeftButton(String text, View.OnClickListener listener) {
		leftText = text;
		leftListener = listener;
		return this;
	}

	public DialogBuildUtils setRigthButton(String text, View.OnClickListener listener) {
		rightText = text;
		rightListener = listener;
		return this;
	}

	public Dialog create() {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setPadding(40, 40, 40, 40);
		TextView messageView = new TextView(context);
		messageView.setText(message);
		if (style == DialogStyle.ProgressDialog) {
			root.setGravity(Gravity.CENTER_VERTICAL);
			root.addView(new ProgressBar(context));
			messageView.setPadding(30, 0, 0, 0);
			root.addView(messageView);
		} else {
			root.setOrientation(LinearLayout.VERTICAL);
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setTextSize(18);
			root.addView(titleView);
			messageView.setPadding(0, 30, 0, 30);
			root.addView(messageView);
			LinearLayout buttons = new LinearLayout(context);
			buttons.addView(button(dialog, leftText, leftListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			buttons.addView(button(dialog, rightText, rightListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			root.addView(buttons);
		}
		dialog.setContentView(root);
		return dialog;
	}

	/** 按钮先执行监听（可为 null），再关闭对话框 */
	private Button button(final Dialog dialog, String text, final View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(v -> {
			if (listener != null) {
				listener.onClick(v);
			}
			dialog.dismiss();
		});
		return button;
	}
}
