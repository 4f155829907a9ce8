/*
 * Lists the officers of one police station, paging through PoliceWorkService.getStationPolice with
 * countPerPages "20" and pageNumbers starting at 1. getData does the first load behind a progress
 * dialog. A pull-to-refresh reloads page 1 and replaces the shown list, and doLoadMoreData asks
 * for the next page and appends it. The field police holds the accumulated list that all three
 * paths share, and adapter is created by whichever path first gets entries. Any page with fewer
 * than 20 entries marks the list as fully loaded.
 */
package com.belvirix.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvirix.bbk.adapter.PoliceAdapter;
import com.belvirix.bbk.bean.Police;
import com.belvirix.bbk.net.service.PoliceWorkService;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.custom.view.PullRefreshView;
import com.zthdev.custom.view.ZDevListView;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.util.DialogBuildUtils;

public class PoliceActivity extends ZDevActivity{

	@BindID(id = R.id.pullRefreshView)
	private PullRefreshView pullRefreshView;
	
	@BindID(id = R.id.activity_list)
	private  ZDevListView activity_list;
	
	@BindID(id = R.id.head_return)
	private  Button head_return;
	
	@BindID(id = R.id.head_title)
	private TextView head_title;
	
	
	/**
	 * Holds the accumulated results. getData and refresh replace it, and load-more appends each
	 * new page into its resultsList.
	 */
	private Police police;

	private PoliceAdapter adapter;
	private Dialog progressDialog;
	/**
	 * The page last requested. Refresh resets it to 1. Load-more raises it before the request and
	 * lowers it again when no reply object came back.
	 */
	private int pageNumbers =1;
	/**
	 * The page size is sent as a string. The literal 20 in the fullness checks below must match
	 * it.
	 */
	private String countPerPages ="20";
	
	private String stationName;
	private String stationId;
	
	
	@Override
	public int initLayoutView() {
		return R.layout.activity_police;
	}

	@Override
	public void initData() {
		
		// stationId goes into every request, while stationName is used only in the title.
		stationName = getIntent().getStringExtra("stationName");
	    stationId = getIntent().getStringExtra("stationId");
		
		
	    head_title.setText(stationName+"警员");
		progressDialog = new DialogBuildUtils(PoliceActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").create();
		progressDialog.setCanceledOnTouchOutside(false);
		
		getData();
		
	}

	@Override
	public void initViewListener() {
		
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				PoliceActivity.this.finish();
			}
		});
		
		
		
		pullRefreshView.setOnPullRefreshListener(new PullRefreshView.OnPullRefreshListener() {

			@Override
			public void onRefresh() {
				pageNumbers = 1;//刷新从第一页起
				
				new ZDevAsyncExecutor() {
					
					private Police page;
					
					@Override
					public void doForegroundTask(int status) {
						pullRefreshView.finishRefresh();
						
						// Refresh replaces the shown list when it returns entries, and makes the
						// adapter when the first load found none.
						if(page!=null && page.header.state.equals("0000") && page.data.resultsList.size()>0 )
						{
							if(adapter==null)
							{
								adapter = new PoliceAdapter(PoliceActivity.this, page.data.resultsList);
								activity_list.setAdapter(adapter);
								activity_list.setVisibility(View.VISIBLE);
							}
							// Replacing police with the refreshed page means later load-more calls
							// append after page 1 again.
							police = page;
							NewDataToast.makeSuccessText(PoliceActivity.this, "刷新成功").show();
							adapter.resultsList= page.data.resultsList;
							adapter.notifyDataSetChanged();
							
							  // For example, a refresh that returns 13 entries is below 20, so the
							  // list is marked as showing everything.
							  if(page.data.resultsList.size()<20)
                                  {
                                  	activity_list.finishedLoad("已显示全部");
                                  }
						}
						else if(page!=null && page.header.state.equals("0000") && page.data.resultsList.size()==0 )
						{
							// An empty refresh keeps the current list on screen and only shows a
							// toast.
							NewDataToast.makeText(PoliceActivity.this,"暂无数据").show();
						}
						
					}
					
					@Override
					public int doBackgroundTask() {
						try {
							PoliceWorkService polices = new PoliceWorkService();
							page = polices.getStationPolice(countPerPages, pageNumbers, stationId);
						} catch (NetConnectErrorException e) {
							e.showErrorToast();
						}
				     
					    return 0;
						

					}
				}.execute();
				
			}
		});

	}
		  public void doLoadMoreData(ZDevListView listView) {
			  // Raised before the request, so after page 1 this asks for page 2.
			  pageNumbers ++;
			  
			  new ZDevAsyncExecutor() {
				
				
				private Police page;

				@Override
				public void doForegroundTask(int status) {
					
					if(page!=null && page.header.state.equals("0000") && page.data.resultsList.size()>0)
					{
						
						// New entries are added to the shared list, and the adapter is pointed at
						// that same list before being told the data changed.
						police.data.resultsList.addAll(page.data.resultsList);
						
    					adapter.resultsList = police.data.resultsList;
                        adapter.notifyDataSetChanged();
                        
                        if(page.data.resultsList.size()<20)
                        {
                        	activity_list.finishedLoad("已显示全部");
                        }
					}
					else if(page==null)
					{
						pageNumbers--;//没有取到，下次仍取这一页
					}
				}
				
				@Override
				public int doBackgroundTask() {
					try {
						PoliceWorkService policenet = new PoliceWorkService();
						page = policenet.getStationPolice(countPerPages, pageNumbers,stationId);
					} catch (NetConnectErrorException e) {
						e.showErrorToast();
					}
				     
				    return 0;
					
				}
			}.execute();
			  
		}
	
	
	
	/**
	 * 获取数据
	 */
	private void getData() {

		progressDialog.show();
		new ZDevAsyncExecutor() {

			@Override
			public void doForegroundTask(int status) {
				progressDialog.dismiss();
				// The list is made visible before the result is checked. It is hidden again only
				// when the server returns state "0000" with no entries.
				activity_list.setVisibility(View.VISIBLE);
				if(police!=null && police.header.state.equals("0000") && police.data.resultsList.size()>0)
				{
					
					if(adapter==null){//这里当第一次是空的时候，就新建一个
						adapter = new PoliceAdapter(PoliceActivity.this, police.data.resultsList);

    					activity_list.setAdapter(adapter);
					}else{//如果不空，下次只是把有新数据，就下次刷新
						adapter.resultsList = police.data.resultsList;
    					adapter.notifyDataSetChanged();
					}
                      if(police.data.resultsList.size()<20)
                      {
                    	  activity_list.finishedLoad("已显示全部");
                      }
				}
				else
				{
					if(police!=null && police.header.state.equals("0000") && police.data.resultsList.size()==0 )
					{
						activity_list.setVisibility(View.GONE);
						NewDataToast.makeText(PoliceActivity.this,"暂无数据").show();
					}
					
					
				}
				
			}
			@Override
			public int doBackgroundTask() {
				try {
					PoliceWorkService polices = new PoliceWorkService();
					
					police = polices.getStationPolice(countPerPages, pageNumbers, stationId);
					
				} catch (NetConnectErrorException e) {
					e.showErrorToast();
				}
				return 0;
			}
		}.execute();

	}
	
}
