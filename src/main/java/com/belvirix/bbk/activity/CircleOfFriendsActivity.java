/*
 * A title-bar page with a fixed heading whose container holds a newly built
 * CircleOfFriendsFragment.
 */
package com.belvirix.bbk.activity;

import android.support.v4.app.Fragment;

import com.belvirix.bbk.fragment.CircleOfFriendsFragment;

public class CircleOfFriendsActivity extends TitleActivity {

	@Override
	String title() {
		return "邻里互动";
	}

	@Override
	Fragment fragment() {
		return new CircleOfFriendsFragment();
	}
}
