/*
 * A title-bar page holding a WebView. Its heading comes from the head_name extra. initData first
 * sets the title through super, then loads the url extra after passing it through route().
 */
package com.belvirix.bbk.activity;

import android.webkit.WebView;

import com.belvirix.rongcheng.R;
import com.zthdev.annotation.BindID;
import com.zthdev.net.util.ZDevHttpUtil;

/**
 * 网页：标题为 head_name，加载 url
 */
public class OnlineBuyActivity extends TitleActivity {

	@BindID(id = R.id.webview)
	private WebView webview;

	@Override
	public int initLayoutView() {
		return R.layout.activity_onlinebuy;
	}

	@Override
	String title() {
		return getIntent().getStringExtra("head_name");
	}

	@Override
	public void initData() {
		super.initData();
		webview.loadUrl(ZDevHttpUtil.route(getIntent().getStringExtra("url")));
	}
}
