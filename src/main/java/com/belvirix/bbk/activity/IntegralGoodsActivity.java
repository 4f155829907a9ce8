/*
 * A title-bar page that shows a fixed heading and no content below it.
 */
package com.belvirix.bbk.activity;

public class IntegralGoodsActivity extends TitleActivity {

	@Override
	String title() {
		return "积分商城";
	}
}
