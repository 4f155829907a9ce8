/*
 * Shows the public police-work listing of stations, paging through
 * PoliceWorkService.getPoliceStations with countPerPages "20" and pageNumbers starting at 1.
 * getData runs the first load behind a progress dialog. A pull-to-refresh fetches page 1 again and
 * replaces what is shown, and doLoadMoreData requests the following page and appends it. The field
 * police keeps the accumulated list for all three paths, and adapter is built by the first path
 * that receives entries. A page shorter than 20 entries tells the list that nothing more remains.
 */
package com.belvirix.bbk.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvirix.bbk.adapter.PoliceWorkAdapter;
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

public class PoliceWorkActivity extends ZDevActivity{

	@BindID(id = R.id.pullRefreshView)
	private PullRefreshView pullRefreshView;
	
	@BindID(id = R.id.activity_list)
	private  ZDevListView activity_list;
	
	@BindID(id = R.id.head_return)
	private  Button head_return;
	
	@BindID(id = R.id.head_title)
	private TextView head_title;
	
	
	/**
	 * The accumulated results. Refresh and the first load replace it, and load-more adds each
	 * later page to its resultsList.
	 */
	private Police police;

	private PoliceWorkAdapter adapter;
	private Dialog progressDialog;
	/**
	 * The page last asked for. Refresh sets it back to 1. Load-more adds one before the request
	 * and subtracts it again when the reply object is null.
	 */
	private int pageNumbers =1;
	/**
	 * The page size travels as a string. The number 20 in the checks below has to agree with it.
	 */
	private String countPerPages ="20";
	
	@Override
	public int initLayoutView() {
		return R.layout.activity_policework;
	}

	@Override
	public void initData() {
		
		head_title.setText("警务公示");
		progressDialog = new DialogBuildUtils(PoliceWorkActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").create();
		progressDialog.setCanceledOnTouchOutside(false);
		
		getData();
		
	}

	@Override
	public void initViewListener() {
		
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				PoliceWorkActivity.this.finish();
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
								adapter = new PoliceWorkAdapter(PoliceWorkActivity.this, page.data.resultsList);
								activity_list.setAdapter(adapter);
								activity_list.setVisibility(View.VISIBLE);
							}
							// Storing the refreshed page as police restarts the accumulation from
							// page 1 for later load-more calls.
							police = page;
							NewDataToast.makeSuccessText(PoliceWorkActivity.this, "刷新成功").show();
							adapter.resultsList= page.data.resultsList;
							adapter.notifyDataSetChanged();
							
							  // For example, a refresh with 7 entries is under 20, so the list
							  // reports that everything is shown.
							  if(page.data.resultsList.size()<20)
                                  {
                                  	activity_list.finishedLoad("已显示全部");
                                  }
						}
						else if(page!=null && page.header.state.equals("0000") && page.data.resultsList.size()==0 )
						{
							// When a refresh returns no entries, the old list stays visible and
							// only a toast appears.
							NewDataToast.makeText(PoliceWorkActivity.this,"暂无数据").show();
						}
						
					}
					
					@Override
					public int doBackgroundTask() {
						try {
							PoliceWorkService polices = new PoliceWorkService();
							page = polices.getPoliceStations(countPerPages, pageNumbers);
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
			  // Incremented before the request, so after two loaded pages this fetches page 3.
			  pageNumbers ++;
			  
			  new ZDevAsyncExecutor() {
				
				
				private Police page;

				@Override
				public void doForegroundTask(int status) {
					
					if(page!=null && page.header.state.equals("0000") && page.data.resultsList.size()>0)
					{
						
						// Entries are appended to the shared list, the adapter is given that list
						// and is then notified.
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
						page = policenet.getPoliceStations(countPerPages, pageNumbers);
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
				// The list becomes visible first. Only a "0000" reply with zero entries hides it
				// again.
				activity_list.setVisibility(View.VISIBLE);
				if(police!=null && police.header.state.equals("0000") && police.data.resultsList.size()>0)
				{
					
					if(adapter==null){//这里当第一次是空的时候，就新建一个
						adapter = new PoliceWorkAdapter(PoliceWorkActivity.this, police.data.resultsList);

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
						NewDataToast.makeText(PoliceWorkActivity.this,"暂无数据").show();
					}
					
					
				}
				
			}
			@Override
			public int doBackgroundTask() {
				try {
					PoliceWorkService polices = new PoliceWorkService();
					
					police = polices.getPoliceStations(countPerPages, pageNumbers);
					
				} catch (NetConnectErrorException e) {
					e.showErrorToast();
				}
				return 0;
			}
		}.execute();

	}
	
}
