/*
 * A login screen that checks the mobile and password fields and sends them from a background task.
 * doBackgroundTask fills the executor's total field, and doForegroundTask then reads it. On a
 * success state, the returned user is saved in AppContext, MainActivity opens and this page
 * finishes. A failed connection leaves total null, so the foreground step does nothing after the
 * error toast.
 */
package com.belvirix.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.BBKLoginTotal;
import com.belvirix.bbk.net.service.BBKLoginService;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.util.ZDevStringUtils;

/**
 * 登录：手机号和密码
 */
public class LoginActivity extends ZDevActivity {

	@BindID(id = R.id.login_mobile)
	private EditText login_mobile;

	@BindID(id = R.id.login_password)
	private EditText login_password;

	@BindID(id = R.id.login_btn)
	private Button login_btn;

	@Override
	public int initLayoutView() {
		return R.layout.activity_login;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViewListener() {
		login_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String mobile = login_mobile.getText().toString();
				final String password = login_password.getText().toString();
				// If either field is empty, the user sees a toast and no request is sent.
				if (ZDevStringUtils.isEmpty(mobile) || ZDevStringUtils.isEmpty(password)) {
					NewDataToast.makeText(LoginActivity.this, "请输入手机号和密码").show();
					return;
				}
				new ZDevAsyncExecutor() {
					// The background step writes this field and the foreground step reads it. It
					// stays null when the connection throws.
					BBKLoginTotal total;

					@Override
					public int doBackgroundTask() {
						try {
							total = new BBKLoginService().userLogin(mobile, password);
						} catch (NetConnectErrorException e) {
							e.showErrorToast();
						}
						// The returned status is never examined; the foreground step decides only
						// from total.
						return 0;
					}

					@Override
					public void doForegroundTask(int status) {
						if (total == null) {
							return;
						}
						// Only the header state "0000" takes the success path. Any other state
						// shows the header's msg in a toast, and the user stays on this page.
						if (total.header.state.equals("0000")) {
							((AppContext) AppContext.getInstance()).loginInfoUser(total.data);
							startActivity(new Intent(LoginActivity.this, MainActivity.class));
							finish();
						} else {
							NewDataToast.makeText(LoginActivity.this, total.header.msg).show();
						}
					}
				}.execute();
			}
		});
	}
}
