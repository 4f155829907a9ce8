/*
 * A title-bar page whose heading is the shopTypeName string extra of the launching intent.
 */
package com.belvirix.bbk.activity;

public class ConvenienceDetailActivity extends TitleActivity {

	@Override
	String title() {
		return getIntent().getStringExtra("shopTypeName");
	}
}
