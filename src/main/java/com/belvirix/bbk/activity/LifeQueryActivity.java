/*
 * A menu page with four entries. Tapping an entry opens PropertyInformationActivity and passes
 * that entry's array position as the typeId extra.
 */
package com.belvirix.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.belvirix.rongcheng.R;

public class LifeQueryActivity extends TitleActivity {

	/** 行业动态、政策法规、招标信息、通知公告，依次为 typeId 0 到 3 */
	private static final int[] ENTRIES = {R.id.query_hangye, R.id.query_zhengce, R.id.query_zhaobiao,
			R.id.query_tongzhi};

	@Override
	String title() {
		return "生活信息查询";
	}

	@Override
	public int initLayoutView() {
		return R.layout.activity_lifequery;
	}

	@Override
	public void initViewListener() {
		// This call keeps the inherited return-button listener. Without it, the title bar's back
		// button would do nothing.
		super.initViewListener();
		for (int i = 0; i < ENTRIES.length; i++) {
			// typeId is the array index as text, so the third entry sends "2". Each loop pass
			// makes its own final copy, so each listener keeps its own value.
			final String typeId = String.valueOf(i);
			findViewById(ENTRIES[i]).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LifeQueryActivity.this, PropertyInformationActivity.class);
					intent.putExtra("typeId", typeId);
					startActivity(intent);
				}
			});
		}
	}
}
