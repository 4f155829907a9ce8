/*
 * Collects a name and a mobile number and posts them as a key application to the lock service,
 * closing the screen once the server accepts it. The views come from the ids in their @BindID
 * annotations. initData sets the title, and initViewListener wires the back, service and submit
 * buttons. The submit handler reads user.regUserId from the shared AppContext, so a user must
 * already be set there. The service button passes the number stored on AppContext's userHouse to
 * isCellphone.
 */
package com.belvirix.bbk.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirix.bbk.app.AppContext;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpPostRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.DialogBuildUtils;
import com.zthdev.util.ZDevStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPlateApplyActivity extends ZDevActivity{
	
	@BindID(id=R.id.head_return)
	private Button head_return;
	@BindID(id=R.id.head_title)
	private TextView head_title;
	@BindID(id=R.id.push_shenqing)
	private LinearLayout push_shenqing;
	@BindID(id=R.id.edit_xingming)
	private EditText edit_xingming;
	@BindID(id=R.id.edit_shouji)
	private EditText edit_shouji;
	@BindID(id=R.id.head_service)
	private ImageButton head_service;
	
	
	
	@Override
	public int initLayoutView() {
		
		return R.layout.activity_pushplateapply;
	}

	@Override
	public void initData() {
		head_title.setText("申请钥匙");
		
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
		push_shenqing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The name is checked before the phone, so only the first empty field is reported
				// and no request goes out until both are non-empty; neither value is checked for
				// format.
				if(ZDevStringUtils.isEmpty(edit_xingming.getText().toString())){
					NewDataToast.makeText(PushPlateApplyActivity.this, "姓名不能为空").show();
				}else if(ZDevStringUtils.isEmpty(edit_shouji.getText().toString())){
					NewDataToast.makeText(PushPlateApplyActivity.this, "手机号码不能为空").show();
				}else{
					AppContext appcontext = (AppContext)AppContext.getInstance();
					ZHttpPostRequest httprequest = ZRequestCreator.creatorPost(PushPlateApplyActivity.this,
							"http://203.0.113.10/zhxqnews_api/mdLock/applyLock.htm");
						httprequest.setPostValue("accessId", "YOUR_ACCESS_ID");
						// The user id comes from the app-wide AppContext, while name and phone are
						// taken from the form as typed.
						httprequest.setPostValue("regUserId", appcontext.user.regUserId);
						httprequest.setPostValue("regUserName", edit_xingming.getText().toString());
						httprequest.setPostValue("mobileNo", edit_shouji.getText().toString());
						httprequest.setSign("YOUR_SIGN_KEY");
						// The activity stays open while the request runs and only finishes in the
						// success branch below.
						httprequest.doRequest(new ResponseListener() {
							
							@Override
							public void onSuccess(String content) {
								System.out.println("成功"+content);
								try {
									JSONObject jsonobject = new JSONObject(content);
									// The header field is read as a string and parsed again as its
									// own object. State "0000" means accepted; any other state
									// shows the server's msg text and keeps the form filled for
									// another try.
									JSONObject headerobject = new JSONObject(jsonobject.getString("header"));
									if (headerobject.getString("state").equals("0000")) {
										NewDataToast.makeText(PushPlateApplyActivity.this, "申请成功").show();
										finish();
									}else{
										NewDataToast.makeText(PushPlateApplyActivity.this,
												headerobject.getString("msg")).show();
									}
								} catch (JSONException e) {
									// A body that is not the expected JSON, or that lacks header,
									// state or msg, ends here and gets the same message as a
									// network failure.
									e.printStackTrace();
									Toast.makeText(PushPlateApplyActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
								}
								
								
								
							}
							
							@Override
							public void onFailure() {
								Toast.makeText(PushPlateApplyActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
								
							}
						});
				}
				
			}
		});
		
	}

	/**
	 * Shows a two-button dialog with the number. Only the left button acts: it starts a direct
	 * call on a tel: URI built from the number. The right button is given a null listener.
	 */
	public void isCellphone( final String phone) {
		DialogBuildUtils dialogbuild = new DialogBuildUtils(PushPlateApplyActivity.this,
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
