/*
 * A title-bar page with a fixed heading that hosts a newly built PropertyFragment2 in its
 * container.
 */
package com.belvirix.bbk.activity;

import android.support.v4.app.Fragment;

import com.belvirix.bbk.fragment.PropertyFragment2;

public class PropertyActivity2 extends TitleActivity {

	@Override
	String title() {
		return "物业管理";
	}

	@Override
	Fragment fragment() {
		return new PropertyFragment2();
	}
}
