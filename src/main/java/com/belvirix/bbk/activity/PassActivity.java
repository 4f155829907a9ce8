/*
 * Publishes a visitor pass for a typed phone number and lists the passes published earlier.
 * initData fills the header, builds the two progress dialogs and then calls getData to request
 * past passes. The header's publish button sends the typed number through BBKBorrowService and
 * clears the field when the reply succeeds. Each request runs in a ZDevAsyncExecutor:
 * doBackgroundTask stores the server reply in a field, and doForegroundTask reads that field to
 * update the views.
 */
package com.belvirix.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirix.bbk.adapter.PassListViewAdapter;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.BBKPaketannahme;
import com.belvirix.bbk.bean.BBKPass;
import com.belvirix.bbk.net.service.BBKBorrowService;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.custom.view.ScrollListView;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.util.DialogBuildUtils;

public class PassActivity extends ZDevActivity{

	@BindID(id = R.id.tell_phone)
	private EditText tell_phone;
	
	@BindID(id = R.id.head_title)
	private TextView head_title;
	
	@BindID(id = R.id.head_service)
	private TextView head_service;
	
	@BindID(id = R.id.pass_listView)
	private  ScrollListView pass_listView;
	
	@BindID(id = R.id.head_return)
	private Button head_return;
	
	@BindID(id = R.id.textView_title)
	private  TextView textView_title;
	
	/**
	 * Created only after a load that returns at least one pass, so it stays null when the first
	 * load is empty or fails.
	 */
	private PassListViewAdapter adapter;
	
	/**
	 * The loading dialog for getData. Like submitDialog, it cannot be dismissed by touching
	 * outside it.
	 */
	private Dialog dialog;
	private Dialog submitDialog;
	
	/**
	 * Set by getData's background task and read by its foreground task. It is null when the
	 * request throws NetConnectErrorException.
	 */
	private  BBKPass passList;
	
	@Override
	public int initLayoutView() {
		return R.layout.activity_pass;
	}

	@Override
	public void initData() {

		 head_service.setText("发布");
		 head_title.setText("发布访客通行证");
		
		// Both dialogs are built before getData runs, because getData shows dialog at once.
		dialog = new DialogBuildUtils(PassActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载...").create();
		dialog.setCanceledOnTouchOutside(false);
		
		submitDialog = new DialogBuildUtils(PassActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在提交...").create();
		submitDialog.setCanceledOnTouchOutside(false);
		
		getData();
		
	}

	@Override
	public void initViewListener() {
		
		head_service.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Shown before the request starts and dismissed in doForegroundTask whatever the
				// outcome.
				submitDialog.show();
				
				new ZDevAsyncExecutor() {
					
					
					 // Stays null when the request throws, so neither branch in doForegroundTask
					 // runs and the user sees only the error toast.
					 BBKPaketannahme paketannahme;

					@Override
					public void doForegroundTask(int status) {
						submitDialog.dismiss();
						// Only header state "0000" counts as success. Any other state shows the
						// server's header message and keeps the typed number.
						if (paketannahme != null && paketannahme.header.state.equals("0000") ) {
							
							NewDataToast.makeSuccessText(PassActivity.this, "成功").show();
							tell_phone.setText("");
						} else if(paketannahme != null) {
							NewDataToast.makeText(PassActivity.this, paketannahme.header.msg).show();
							
						}
					}

					@Override
					public int doBackgroundTask() {
						
						try {
							AppContext appContext = (AppContext) AppContext.getInstance();

							BBKBorrowService service = new BBKBorrowService ();
							
							// The number is sent exactly as typed, with no check. The house and
							// user ids come from the AppContext singleton.
							paketannahme = service.postPass(tell_phone.getText().toString(),  "24", appContext.userHouse.numberId, appContext.user.regUserId, "0" ,null, null) ;
							
						} catch (NetConnectErrorException e) {
							e.showErrorToast();
						}
						
						return 0;
					}
				}.execute();
			}

			
		});
		
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PassActivity.this.finish();
			}
		});
		
		
	}

	private void getData() {
		dialog.show();
		
		new ZDevAsyncExecutor() {
			
			@Override
			public void doForegroundTask(int status) {
				dialog.dismiss();
				
				// The list and its caption are filled only when the state is "0000" and at least
				// one pass came back. An empty or failed load leaves both untouched and shows no
				// toast.
				if(passList!=null && passList.header.state.equals("0000") && passList.data.resultsList.size()>0)
				{
					NewDataToast.makeSuccessText(PassActivity.this, "加载完成").show();
					textView_title.setText("我过去发布的放行单");
					adapter= new PassListViewAdapter(PassActivity.this, passList.data.resultsList);
					pass_listView.setAdapter(adapter);
				}
				
			}
			
			@Override
			public int doBackgroundTask() {
				
				try {
					AppContext appContext = (AppContext) AppContext.getInstance();

					BBKBorrowService service = new BBKBorrowService ();
					
					passList = service.getfindPassInfoByPage("10", "1", appContext.userHouse.cellId,null,appContext.userHouse.regUserId,0);
					
				} catch (NetConnectErrorException e) {
					e.showErrorToast();
				}
				return 0;
			}
		}.execute();
			
		
	}
	
}
