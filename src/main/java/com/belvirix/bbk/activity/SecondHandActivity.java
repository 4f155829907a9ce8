/*
 * A title-bar page that shows a fixed heading and no content below it.
 */
package com.belvirix.bbk.activity;

public class SecondHandActivity extends TitleActivity {

	@Override
	String title() {
		return "闲置二手";
	}
}
