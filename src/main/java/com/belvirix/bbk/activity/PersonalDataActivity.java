/*
 * Shows a read-only profile. initData copies six string extras from the launching Intent into
 * fields and puts each one in its TextView. The header title is built from the user name. The back
 * button and bu_yes both just finish the activity.
 */
package com.belvirix.bbk.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;

public class PersonalDataActivity extends ZDevActivity {

	@BindID(id = R.id.tx_user)
	private TextView tx_user;
	
	@BindID(id = R.id.tx_shouji)
	private TextView tx_shouji;
	
	@BindID(id = R.id.tx_shequ)
	private TextView tx_shequ;
	
	@BindID(id = R.id.tx_loudong)
	private TextView tx_loudong;
	
	@BindID(id = R.id.tx_danyuan)
	private TextView tx_danyuan;
	
	@BindID(id = R.id.tx_menpai)
	private TextView tx_menpai;
	
	@BindID(id = R.id.bu_yes)
	private Button bu_yes;
	
	@BindID(id = R.id.head_title)
	private TextView head_title;
	
	@BindID(id = R.id.head_return)
	private Button head_return;
	
	@BindID(id = R.id.head_service)
	private TextView head_service;
	
	private String user;
	String shouji ;
	String shequ ;
	String loudong ;
	String danyuan ;
	String menpai ;
	
	@Override
	public int initLayoutView() {
		return R.layout.activity_personaldata;
	}

	@Override
	public void initData() {
		
		// A missing extra comes back null. String concatenation then puts the word "null" into the
		// title, while setText(null) leaves that TextView empty.
		user = getIntent().getStringExtra("ruserName");
		shouji = getIntent().getStringExtra("mobile");
		shequ = getIntent().getStringExtra("cellName");
		loudong = getIntent().getStringExtra("buildingName");
		danyuan = getIntent().getStringExtra("unitName");
		menpai = getIntent().getStringExtra("numberName");
		
		    // The header's service button is hidden and the back button is forced visible.
		    head_service.setVisibility(View.GONE);
		    head_title.setText(user+"的个人资料");
			head_return.setVisibility(View.VISIBLE);
			
			tx_user.setText(user);
			tx_shouji.setText(shouji);
			tx_shequ.setText(shequ);
			tx_loudong.setText(loudong);
			tx_danyuan.setText(danyuan);
			tx_menpai.setText(menpai);
		
		
	}

	@Override
	public void initViewListener() {
		
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PersonalDataActivity.this.finish();
			}
		});
		
		// The confirm button does the same as back: it closes the screen without saving anything.
		bu_yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				PersonalDataActivity.this.finish();
			}
		});
		
	}

}
