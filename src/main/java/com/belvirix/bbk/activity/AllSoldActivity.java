/*
 * A title-bar page that shows a fixed heading and no content below it.
 */
package com.belvirix.bbk.activity;

public class AllSoldActivity extends TitleActivity {

	@Override
	String title() {
		return "全部在售";
	}
}
