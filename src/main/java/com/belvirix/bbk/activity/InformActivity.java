/*
 * A title-bar page that shows a fixed heading and no content below it.
 */
package com.belvirix.bbk.activity;

public class InformActivity extends TitleActivity {

	@Override
	String title() {
		return "物业通知";
	}
}
