package com.belvirix.bbk.activity;

public class LifeQueryActivity extends TitleActivity {

	@Override
	String title() {
		return "生活信息查询";
	}
}
