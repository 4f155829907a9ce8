/*
 * A title-bar page with a fixed heading that hosts a newly built HouseFragment in its container.
 */
package com.belvirix.bbk.activity;

import android.support.v4.app.Fragment;

import com.belvirix.bbk.fragment.HouseFragment;

public class HousingTransactionsActivity extends TitleActivity {

	@Override
	String title() {
		return "租售";
	}

	@Override
	Fragment fragment() {
		return new HouseFragment();
	}
}
