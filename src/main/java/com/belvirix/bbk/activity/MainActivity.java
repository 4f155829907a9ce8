/*
 * Runs the app's home screen: a header bar plus bottom navigation buttons that switch one content
 * container among six fragments, each created on first use and then only hidden or shown. At
 * startup, initData checks the network and uploads locally stored door-opening records, fetches
 * the user's key list into shared preferences, starts the sign-in task and a version check, then
 * shows the main fragment. The db field is shared between getConnectedType, uploadRecords and its
 * callback. uploadRecords relies on getConnectedType having opened db first.
 */
package com.belvirix.bbk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.app.SharedPreferencesConfig;
import com.belvirix.bbk.bean.BBKPaketannahme;
import com.belvirix.bbk.fragment.CircleOfFriendsFragment;
import com.belvirix.bbk.fragment.LifeServiceFragment;
import com.belvirix.bbk.fragment.MainFragment;
import com.belvirix.bbk.fragment.MyFragment;
import com.belvirix.bbk.fragment.PropertyFragment2;
import com.belvirix.bbk.fragment.ShoppingCarFragment;
import com.belvirix.bbk.net.service.BBKPropertyService;
import com.belvirix.bbk.sqlite.OpenDoorRecord;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevFActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpPostRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.DialogBuildUtils;
import com.zthdev.util.ZDevStringUtils;
import com.zthdev.version.VersionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ZDevFActivity {


	/**
	 * Assigned in initData; radiobottomClick depends on it, so navigation clicks must come after
	 * initData has run.
	 */
	private FragmentManager fragmentManager;
	
	@BindID(id = R.id.head_return)
	private TextView head_return;
	
	@BindID(id=R.id.head_service)
	private TextView  head_service;
	
	@BindID(id = R.id.head_setting)
	private TextView head_setting;
	
	@BindID(id = R.id.head_title)
	private TextView head_title;
	AppContext appContext;
	/**
	 * Chosen once in initData and reused whenever the main tab is selected again.
	 */
	private String titleName;
	
	/**
	 * Each fragment field stays null until its tab is first opened; non-null means it was already
	 * added to main_content, so later switches only show or hide it.
	 */
	private MainFragment mainFragment=null;
	private LifeServiceFragment lifeServiceFragment=null;
	private PropertyFragment2 propertyFragment=null;
	private CircleOfFriendsFragment circleOfFriendsFragment=null;
	private MyFragment myfragment=null;
	private ShoppingCarFragment shopingCarfragment=null;
	
	@Override
	public int initLayoutView() {
		return R.layout.activity_main;
	}
	/**
	 * Built in initData as a progress dialog that can't be dismissed by touching outside it.
	 */
	private Dialog signInDialog;
	@Override
	public void initData() {
		appContext=(AppContext) AppContext.getInstance();
		// Runs before anything else reads db, because this is where db is opened for the upload.
		getConnectedType(MainActivity.this);
		
		updateKeyInfo();
		signInDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在签到...")
				.create();
		signInDialog.setCanceledOnTouchOutside(false);
		onStarqiandao();
		// The title depends only on whether the user's house has a cellName; an empty or missing
		// one gives the generic home title.
		if (!ZDevStringUtils.isEmpty(appContext.userHouse.cellName)) {
			titleName="智慧蓉城";

		}else {
			titleName="首页";
		}
		head_return.setVisibility(View.VISIBLE);
		head_setting.setVisibility(View.GONE);
		head_title.setText(titleName);
		head_service.setVisibility(View.GONE);
		
  		VersionManager.with(this).checkVersion("http://203.0.113.10/zhxqnews_api/sysUpdate/findSysUpdate.htm?accessId=YOUR_ACCESS_ID&sysType=1&sign=YOUR_SIGN",false);
		
		// On a fresh activity mainFragment is null, so the main fragment is added rather than
		// shown.
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		if(mainFragment==null){
			mainFragment=new MainFragment();
			fragmentTransaction.add(R.id.main_content, mainFragment);
		}else {
			fragmentTransaction.show(mainFragment);
		}
		fragmentTransaction.commit();
	}

	/**
	 * Handles a bottom navigation button: every created fragment is hidden, then the one for the
	 * clicked id is added or shown, all in one transaction. For example, going from "我" to "随拍"
	 * hides myfragment and shows or creates circleOfFriendsFragment. An unknown id leaves all
	 * fragments hidden.
	 */
	public void radiobottomClick(View view) { 
		
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		// Hiding everything first keeps at most one fragment visible in the container.
		hideFragment(fragmentTransaction);
		switch (view.getId()) {
		case R.id.navig_btn_main:
			head_return.setVisibility(View.VISIBLE);
			head_setting.setVisibility(View.GONE);
			head_title.setText(titleName);
			head_service.setVisibility(View.GONE);
			
			if(mainFragment==null){
				mainFragment=new MainFragment();
				fragmentTransaction.add(R.id.main_content, mainFragment);
			}else {
				fragmentTransaction.show(mainFragment);
			}
			break;
		case R.id.navig_btn_house:
			// head_setting is not changed on this tab, so it keeps whatever visibility the
			// previous tab set; the same holds for the property and shopping-cart tabs.
			head_return.setVisibility(View.GONE);
			head_title.setText("生活");
			head_service.setVisibility(View.GONE);
			if(lifeServiceFragment==null){
				lifeServiceFragment=new LifeServiceFragment();
				fragmentTransaction.add(R.id.main_content, lifeServiceFragment);
			}else {
				fragmentTransaction.show(lifeServiceFragment);
			}
			break;
		case R.id.btn_wuye:
			head_return.setVisibility(View.GONE);
			head_title.setText("物业服务");
			head_service.setVisibility(View.GONE);
			if(propertyFragment==null){
				propertyFragment=new PropertyFragment2();
				fragmentTransaction.add(R.id.main_content, propertyFragment);
			}else {
				fragmentTransaction.show(propertyFragment);
			}
			break;
		case R.id.navig_btn_friend:
			head_return.setVisibility(View.GONE);
			head_setting.setVisibility(View.GONE);
			head_title.setText("随拍");
			head_service.setVisibility(View.GONE);
			if(circleOfFriendsFragment==null){
				circleOfFriendsFragment=new CircleOfFriendsFragment();
				fragmentTransaction.add(R.id.main_content, circleOfFriendsFragment);
			}else {
				fragmentTransaction.show(circleOfFriendsFragment);
			}
			break;
		case R.id.navig_btn_shoppingcar:
			head_return.setVisibility(View.GONE);
			head_title.setText("购物车");
			head_service.setVisibility(View.GONE);
			if(shopingCarfragment==null){
				shopingCarfragment=new ShoppingCarFragment();
				fragmentTransaction.add(R.id.main_content, shopingCarfragment);
			}else {
				fragmentTransaction.show(shopingCarfragment);
			}
			break;
		case R.id.navig_btn_my:
			head_return.setVisibility(View.GONE);
			// Only this tab shows both the settings and service buttons in the header.
			head_setting.setVisibility(View.VISIBLE);
			head_title.setText("我");
			head_service.setVisibility(View.VISIBLE);
			if(myfragment==null){
				myfragment=new MyFragment();
				fragmentTransaction.add(R.id.main_content, myfragment);
			}else {
				fragmentTransaction.show(myfragment);
			}
			break;
		default:
			break;
		}
		fragmentTransaction.commit();
	
	}
	
	/**
	 * Only fragments that have been created are hidden, since null fields were never added to the
	 * transaction's container.
	 */
	private void hideFragment(FragmentTransaction fragmentTransaction) {
		if(mainFragment!=null){
			fragmentTransaction.hide(mainFragment);
		}
		if(lifeServiceFragment!=null){
			fragmentTransaction.hide(lifeServiceFragment);
		}
		if(propertyFragment!=null){
			fragmentTransaction.hide(propertyFragment);
		}
		if(myfragment!=null){
			fragmentTransaction.hide(myfragment);
		}
		if(circleOfFriendsFragment!=null){
			fragmentTransaction.hide(circleOfFriendsFragment);
		}
		if(shopingCarfragment!=null){
			fragmentTransaction.hide(shopingCarfragment);
		}
	}


	@Override
	public void initViewListener() {
		
		// The return button opens the sign-in screen.
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,SignInActivity.class));
			}
		});
		// The service button ends any current session before opening the login screen.
		head_service.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (appContext.user!=null) {
					appContext.logout();
				}
				startActivity(new Intent(MainActivity.this,LoginActivity.class));
			}
		});
		head_setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent); 
			}
		});
		
	}
	  /**
	   * Posts the key-list request for the current user. On success it parses the "data" field,
	   * which holds JSON as a string, and reads resultsList: an empty list stores "" under
	   * "keyinfo", otherwise the whole raw response is stored. A parse error or a failed request
	   * leaves the stored value unchanged.
	   */
	  private void updateKeyInfo() {
		  		String url = "http://203.0.113.10/zhxqnews_api/mdLock/findUserKeyList.htm";
				ZHttpPostRequest post = ZRequestCreator.creatorPost(this,
						url);
				post.setPostValue("accessId", "YOUR_ACCESS_ID");
				// Requires appContext.user to be set.
				post.setPostValue("regUserId",appContext.user.regUserId);
				post.setPostValue("countPerPages", "10101");
				post.setPostValue("pageNumbers", "1");
				post.setSign("YOUR_SIGN_KEY");
				post.doRequest(new ResponseListener() {

					@Override
					public void onSuccess(String response) {
						System.out.println("成功"+response);
						JSONObject jobj;
						try {
							jobj = new JSONObject(response);
							JSONObject jsonobj=new JSONObject( jobj.getString("data"));
							JSONArray jsArray=jsonobj.getJSONArray("resultsList");
							if(jsArray.length()==0){
								SharedPreferencesConfig.saveStringConfig(getApplicationContext(), "keyinfo", "");
							}else{
								SharedPreferencesConfig.saveStringConfig(getApplicationContext(), "keyinfo",response);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
					}

					@Override
					public void onFailure() {
						System.out.println("失败");				
						 
					}
				});
		  
	  }
	    /**
	     * Opened only when a network is available; uploadRecords and its response callback reuse
	     * it.
	     */
	    SQLiteDatabase db;
		/**
		 * With a null context nothing happens. Without an active, available network only a message
		 * is printed. Otherwise it counts the rows in Records and starts an upload when there is
		 * at least one.
		 */
		public void getConnectedType(Context context) { 
			if (context != null) { 
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
				NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo(); 
				if (mNetworkInfo != null && mNetworkInfo.isAvailable()) { 
					System.out.println("网络状况可以正常使用");
					OpenDoorRecord record = new OpenDoorRecord(MainActivity.this);
					db=record.getWritableDatabase();
			 		// count(*) always returns exactly one row, so moveToFirst followed by
			 		// getInt(0) reads the total.
			 		Cursor re=db.rawQuery("select count(*) from Records",null);  
				 	re.moveToFirst();  
				 	int countnums=re.getInt(0);
				 	re.close();
				 	System.out.println("总数："+countnums);
				 if(countnums>0){
					 uploadRecords();
				 }else if(countnums==0){
					 System.out.println("数据库为空");
				 }
				  
				} else { 
				System.out.println("无网络");
				
				}
			} 
		
	}
		// 上传本地开门记录，成功后清空本地表
		private void uploadRecords(){
			  String dname;
			Cursor re=db.rawQuery("SELECT * FROM Records where _id>0",null);  
			 JSONArray jsonArray = new JSONArray();
			while(re.moveToNext()){
			 	JSONObject jsonObject = new JSONObject();
			 	 // Column indices are looked up by name for every row.
			 	 dname=re.getString(re.getColumnIndex("doornm"));
			 	String time=re.getString(re.getColumnIndex("time"));
			 	try {
			 		jsonObject.put("name", dname);
					// The stored time is seconds since the epoch; it is sent already formatted by
					// timeToDate.
					jsonObject.put("time", timeToDate(time));


			 		// A row whose put fails is left out of the array; the others are still sent.
			 		jsonArray.put(jsonObject);
				
				
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			

			}
			re.close();
			System.out.println("Json数组"+jsonArray.toString());
			
			String url = "http://203.0.113.10/zhxqnews_api/mdLock/saveMdOpenHis.htm";
			ZHttpPostRequest post = ZRequestCreator.creatorPost(this,
					url);
			post.setPostValue("accessId", "YOUR_ACCESS_ID");
			post.setPostValue("regUserId",appContext.user.regUserId);
			// All rows travel as one JSON array string in the msg parameter.
			post.setPostValue("msg", jsonArray.toString());

			post.setSign("YOUR_SIGN_KEY");
			post.doRequest(new ResponseListener() {

				@Override
				public void onSuccess(String response) {
					System.out.println("成功"+response);
					JSONObject jobj;
					try {
						jobj = new JSONObject(response);
						JSONObject jStatus = new JSONObject(jobj.getString("header"));

					String jsonS=jStatus.getString("state");
					 // Only header state "0000" clears the table. Any other state, a parse
					 // exception or a failed request keeps the rows for the next upload at
					 // startup.
					 if(jsonS.equals("0000")){
							// Deletes the same _id>0 range that was read for the upload.
							db.execSQL("delete from Records where _id>0");
								System.out.println("清空数据库");
					  }

					} catch (Exception e) {
					}
				
				}

				@Override
				public void onFailure() {
					System.out.println("失败");				
					 
				}
			});

			
		}
	
		/* 签到 */
		public void onStarqiandao()
		{
			// The background step calls qiandao and keeps the result in paketannahme. The
			// foreground step then acts only if a result arrived with state "0000". After a
			// network error a toast is shown and paketannahme stays null, so the foreground step
			// does nothing.
			new ZDevAsyncExecutor() {
				BBKPaketannahme paketannahme = null;
				@Override
				public void doForegroundTask(int status) {
					if (paketannahme!=null) {
						if (paketannahme.header.state.equals("0000")) {
							NewDataToast.makeSuccessText(MainActivity.this, "今日你已经签到").show();
							// Adds one to remainingIntegral locally and saves the updated user
							// through loginInfoUser.
							appContext.user.remainingIntegral++;
							appContext.loginInfoUser(appContext.user);
						}
					}
				}
				@Override
				public int doBackgroundTask() {
					try {
						BBKPropertyService propertyService = new BBKPropertyService();
						paketannahme = propertyService.qiandao(appContext.user.regUserId);
					} catch (NetConnectErrorException e) {
						e.showErrorToast();
					}
					// The returned status is not used by doForegroundTask.
					return 0;
				}
			}.execute();
		}
	
		
		/**
		 * Converts seconds since the epoch to "yyyy-MM-dd HH:mm" in the device's default time
		 * zone; for example, "60" gives 1970-01-01 00:01 when that zone is UTC. Non-numeric or
		 * null input throws NumberFormatException.
		 */
		public static String timeToDate(String tim) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return formatter.format(new Date(1000L * Long.valueOf(tim)));
			}	
		
		/**
		 * The back key never finishes the activity directly, because super is not called. It shows
		 * a confirmation dialog instead, and only the exit button calls onTerminate on the
		 * application instance.
		 */
		@Override
		public void onBackPressed() {
			DialogBuildUtils dialog = new DialogBuildUtils(this,DialogBuildUtils.DialogStyle.HintBtnDialog);
			dialog.setTitle("提示").setMessage("确认是否退出?")
					.setLeftButton("退出", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							AppContext.getInstance().onTerminate();
						}
					}).setRigthButton("取消", null).create().show();
		};
		/**
		 * Asks for confirmation and then starts ACTION_CALL with a tel: URI. That action places
		 * the call directly instead of opening the dialer, and it needs the CALL_PHONE permission.
		 */
		public void isCellphone(final String mCellphone) {
            DialogBuildUtils dialog = new DialogBuildUtils(MainActivity.this,DialogBuildUtils.DialogStyle.HintBtnDialog);
            dialog.setTitle("提示:").setMessage("是否拨打: " + mCellphone)
                          .setLeftButton("拨打", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                      Intent intent = new Intent();
                                      intent.setAction(Intent.ACTION_CALL);
                                      intent.setData(Uri.parse("tel:" + mCellphone));
                                      startActivity(intent);
                                }
                          })
                          .setRigthButton("取消", null).create().show();
      }
	
	
}
