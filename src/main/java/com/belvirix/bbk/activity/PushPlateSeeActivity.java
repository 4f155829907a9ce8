/*
 * Fetches the signed-in user's keys from the lock service and shows them in a ListView. Each
 * onStart calls GetData, which posts the user id with paging values, rebuilds lists from
 * resultsList as ListKtyBeen items and sets a new ListKeyAdapter. The raw reply is saved under
 * "keyinfo" through SharedPreferencesConfig when keys come back, and an empty string is saved when
 * the list is empty. lists and adapter carry state from one load to the next. The service button
 * offers to call the number on AppContext's userHouse through isCellphone.
 */
package com.belvirix.bbk.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirix.bbk.adapter.ListKeyAdapter;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.app.SharedPreferencesConfig;
import com.belvirix.bbk.bean.ListKtyBeen;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpPostRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.DialogBuildUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushPlateSeeActivity extends ZDevActivity{
	@BindID(id=R.id.list)
	private ListView list;
	@BindID(id=R.id.head_return)
	private Button head_return;
	@BindID(id=R.id.head_title)
	private TextView head_title;
	@BindID(id=R.id.head_service)
	private ImageButton head_service;
	
	/**
	 * One list object is handed to every adapter built below and is cleared and refilled in place
	 * on each load.
	 */
	List<ListKtyBeen> lists = new ArrayList<ListKtyBeen>();
	/**
	 * Stays null until the first non-empty load, which is why the empty branch checks it before
	 * notifying.
	 */
	ListKeyAdapter adapter;
	@Override
	public int initLayoutView() {
		
		return R.layout.activity_pushplatesee;
	}

	@Override
	public void initData() {
		head_title.setText("查看钥匙");
		list.setSelector(R.drawable.list_null);
		
		
	}

	@Override
	public void initViewListener() {
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		head_service.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppContext appcontext = (AppContext)AppContext.getInstance();
				isCellphone(appcontext.userHouse.phone);
				
			}
		});
		
	}
	/**
	 * Loading here, not in initData, makes the screen fetch again every time it becomes visible,
	 * for example on return from another activity.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GetData();
	}
	private void GetData() {
		AppContext appcontext = (AppContext)AppContext.getInstance();
		 ZHttpPostRequest httprequest = ZRequestCreator.creatorPost(PushPlateSeeActivity.this,
				 "http://203.0.113.10/zhxqnews_api/mdLock/findUserKeyList.htm");
		 httprequest.setPostValue("accessId", "YOUR_ACCESS_ID");
		 httprequest.setPostValue("regUserId", appcontext.user.regUserId);
		 httprequest.setPostValue("countPerPages", "10101");
		 // Only the first page is requested.
		 httprequest.setPostValue("pageNumbers", "1");
		 httprequest.setSign("YOUR_SIGN_KEY");
		 httprequest.doRequest(new ResponseListener() {
			
			@Override
			public void onSuccess(String content) {
				System.out.println("成功"+content);
				try {
					JSONObject jsonobject = new JSONObject(content);
					// The data field is read as a string and parsed again. A reply without data or
					// resultsList throws to the catch, leaving the shown list and the cache as
					// they were.
					JSONObject jsondata = new JSONObject (jsonobject.getString("data"));
					JSONArray array = jsondata.getJSONArray("resultsList");
					// An empty resultsList counts as no keys: the cache is blanked and the old
					// rows are removed from the view.
					if(array.length()==0){
						// 钥匙都已收回：清掉上次显示和保存的钥匙
						SharedPreferencesConfig.saveStringConfig(PushPlateSeeActivity.this, "keyinfo", "");
						lists.clear();
						if(adapter!=null){
							adapter.notifyDataSetChanged();
						}
						NewDataToast.makeText(PushPlateSeeActivity.this,
								"暂无钥匙").show();
					}else {
						SharedPreferencesConfig.saveStringConfig(PushPlateSeeActivity.this, "keyinfo", content);
						// onStart reloads every time, so drop the keys of the previous load
						lists.clear();
						// Each entry must carry all seven fields. A missing one makes getString
						// throw to the catch before a new adapter is set, although keyinfo was
						// already overwritten above.
						for (int i = 0; i < array.length(); i++) {
							String lockname = array.getJSONObject(i).getString("lockName");
							String validity = array.getJSONObject(i).getString("validity");
							// The bean's status argument is filled from lockType.
							String status = array.getJSONObject(i).getString("lockType");
							String userId = array.getJSONObject(i).getString("userId");
							String lockId = array.getJSONObject(i).getString("lockId");
							String community = array.getJSONObject(i).getString("community");
							String pid = array.getJSONObject(i).getString("pid");
							ListKtyBeen listbeen = new ListKtyBeen( lockname,  validity,  status,  userId,
									 lockId,  community,  pid);
							lists.add(listbeen);
						}
						// A fresh adapter is built over the same lists on every non-empty load; a
						// reply with two entries shows two rows.
						adapter = new ListKeyAdapter(PushPlateSeeActivity.this, lists);
						list.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}
			
			@Override
			public void onFailure() {
				// A failure only logs, so the previous rows and the cache stay unchanged.
				System.out.println("失败");
				
			}
		});
		 
	}
	
	/**
	 * Same dialog as on the apply screen: the left button starts a direct call on tel: plus the
	 * number, and the right button gets a null listener.
	 */
	public void isCellphone( final String phone) {
		DialogBuildUtils dialogbuild = new DialogBuildUtils(PushPlateSeeActivity.this,
				DialogBuildUtils.DialogStyle.HintBtnDialog);
		dialogbuild.setTitle("提示:").setMessage("是否拨打: " + phone)
				.setLeftButton("拨打", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + phone));
						startActivity(intent);
					}
				}).setRigthButton("取消", null).create().show();

	}

}
