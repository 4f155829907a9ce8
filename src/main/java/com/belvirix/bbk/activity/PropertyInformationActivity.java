/*
 * Shows a paged list of news items for one category, chosen by the typeId intent extra, beneath an
 * advertisement slideshow added as the list's header view. initData sets the title, builds the
 * progress dialog and header, and shows the dialog. It then starts the advertisement load in the
 * background and requests page 1. getData creates or refreshes the shared adapter from that page.
 * The load-more listener increments pageNumbers, fetches the next page and appends it. Tapping a
 * news row opens its detail page in OnlineBuyActivity by newsId.
 */
package com.belvirix.bbk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirix.bbk.adapter.ActivitiesImgFlowAdapter;
import com.belvirix.bbk.adapter.NewListViewAdapter;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.bbk.bean.New;
import com.belvirix.bbk.net.service.BBKPropertyService;
import com.belvirix.rongcheng.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.app.ZDevCaches;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.custom.view.ZDevListView;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpGetRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.DialogBuildUtils;
import com.zthdev.util.ZDevBeanUtils;

import java.util.ArrayList;

/**
 * 信息界面
 *
 */
public class PropertyInformationActivity  extends ZDevActivity{

	@BindID(id = R.id.head_title)
	private TextView head_title;

	@BindID(id = R.id.head_return)
	private Button head_return;
	@BindID(id = R.id.activity_list)
	private ZDevListView inform_listView;
	/**
	 * Holds the first-page response. Load-more appends each later page to its resultsList, and
	 * item clicks read newsId from it by row.
	 */
	private New newList;
	private Dialog progressDialog;
	private String typeId;
	// 广告
	private LinearLayout contentView;
	private Advertisement advertisement_data;
	/**
	 * Sent with the user's cellId to getAdvertisementList in the background task.
	 */
	private String advertisementTypeId = "1141856653531200";
	private ViewFlow main_viewflow;
	private CircleFlowIndicator main_viewflowindic;
	private ArrayList<Advertisement.Data> advertisementList;
	private ActivitiesImgFlowAdapter adapters = null;
	/**
	 * Created by the first successful getData and reused after that. Load-more appends straight to
	 * its resultsList.
	 */
	private NewListViewAdapter adapter = null;
	//页数
	private int pageNumbers = 1;

	public int initLayoutView() {
		return R.layout.activity_propetyinfo;
	}

	public void initData() {

		// typeId sets both the title and the typeId request parameter. It must parse as an
		// integer, since Integer.parseInt throws on null or non-numeric text. Values other than 0
		// to 3 leave the title unchanged.
		typeId = getIntent().getStringExtra("typeId");
		// "0行业动态 1政策法规2招标信息 3通知公告"
		switch (Integer.parseInt((typeId))) {
		case 0:
			head_title.setText("行业动态");
			break;
		case 1:
			head_title.setText("政策法规");
			break;
		case 2:
			head_title.setText("招标信息");
			break;
		case 3:
			head_title.setText("通知公告");
			break;


		default:
			break;
		}
		progressDialog = new DialogBuildUtils(PropertyInformationActivity.this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载")
				.create();
		progressDialog.setCanceledOnTouchOutside(false);
		//动态加载广告布局文件
		contentView = (LinearLayout) ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.advertisement, null);
		main_viewflow = (ViewFlow) contentView.findViewById(R.id.main_viewflow);
		main_viewflowindic = (CircleFlowIndicator) contentView.findViewById(R.id.main_viewflowindic);
		// The header takes position 0, which is why the click listener subtracts one to reach
		// resultsList.
		inform_listView.addHeaderView(contentView);
		// Dismissed by getData's success or failure callback. The advertisement load never touches
		// it.
		progressDialog.show();
		//加载广告图
		LoadAdvertisement();
		// 请求数据
		getData();
	}

	private void getData() {
		ZHttpGetRequest getRequest = ZRequestCreator
				.creatorGet(PropertyInformationActivity.this, "http://203.0.113.11/zhxqnews_api/news/findNewsInfoByPage.htm");
		getRequest.setValue("accessId", "YOUR_ACCESS_ID");
		getRequest.setValue("countPerPages", "20");
		getRequest.setValue("pageNumbers", pageNumbers+"");
		getRequest.setValue("typeId", typeId);
		getRequest.setSign("YOUR_SIGN_KEY");
		getRequest.doRequest(new ResponseListener() {

			@Override
			public void onSuccess(String json) {
				progressDialog.dismiss();
				newList = ZDevBeanUtils.json2Bean(json,
						New.class);
				// On the first success the adapter is created. On later calls the new list is
				// swapped in and the view is refreshed.
				if (null == adapter) {
					adapter = new NewListViewAdapter(PropertyInformationActivity.this, newList.data.resultsList);
					inform_listView.setAdapter(adapter);
				} else {
					adapter.resultsList = newList.data.resultsList;
					adapter.notifyDataSetChanged();
				}
				// finishedLoad ends paging. An empty page shows 暂无数据, a page of 1 to 19 items
				// shows 已显示全部, and a full page of 20 leaves load-more active.
				if (newList.data.resultsList.size() == 0) {

					inform_listView.finishedLoad("暂无数据");

				}
				if ((newList.data.resultsList.size() < 20) && (newList.data.resultsList.size() > 0)) {
					inform_listView.finishedLoad("已显示全部");
				}

			}

			@Override
			public void onFailure() {
				progressDialog.dismiss();
				NewDataToast.makeText(PropertyInformationActivity.this,
						"网络连接失败，请检查网络状况...").show();
			}
		});

	}

	public void initViewListener() {
		head_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		inform_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// This skips the footer and header rows. position - 1 maps a row to its resultsList
				// index, so the first news row (position = 1) opens index 0.
				if (view != inform_listView.footerView && view != contentView) {
					Intent intent = new Intent(PropertyInformationActivity.this,
							OnlineBuyActivity.class);
					intent.putExtra("head_name", "详情");
					intent.putExtra("url",
							"http://203.0.113.11/zhxqnews_api/app/newsDetail.htm?newsId="
									+ newList.data.resultsList.get(position - 1).newsId
					);
					startActivity(intent);
				}
			}
		});
		//加载更多
		inform_listView.setOnLoadMoreListener(new ZDevListView.onLoadMoreListener() {

			@Override
			public void doLoadMoreData(final ZDevListView v) {
				// Incremented before the request, so the first load-more asks for page 2.
				pageNumbers=pageNumbers+1;
				ZHttpGetRequest getRequest = ZRequestCreator
						.creatorGet(PropertyInformationActivity.this,
								"http://203.0.113.11/zhxqnews_api/news/findNewsInfoByPage.htm");
				getRequest.setValue("accessId", "YOUR_ACCESS_ID");
				getRequest.setValue("countPerPages", "20");
				getRequest.setValue("pageNumbers", pageNumbers+"");
				getRequest.setValue("typeId", typeId);
				getRequest.setSign("YOUR_SIGN_KEY");
				getRequest.doRequest(new ResponseListener() {
					private New loadnewList;

					@Override
					public void onSuccess(String json) {
						loadnewList = ZDevBeanUtils.json2Bean(
								json, New.class);
						// Appending to newList keeps click positions beyond the first 20 rows
						// mapped to a valid index.
						newList.data.resultsList
								.addAll(loadnewList.data.resultsList);
						adapter.resultsList.addAll(loadnewList.data.resultsList);
						adapter.notifyDataSetChanged();
						// Fewer than 20 items marks the last page. For example, a page of 7 stops
						// further loading.
						if (loadnewList.data.resultsList.size()<20) {
							inform_listView.finishedLoad("已显示全部");
						}

					}

					@Override
					public void onFailure() {
						progressDialog.dismiss();
						NewDataToast.makeText(
								PropertyInformationActivity.this,
								"网络连接失败，请检查网络状况...").show();
					}
				});

			}
		});
	}

	private void LoadAdvertisement() {
		new ZDevAsyncExecutor() {

			@Override
			public void doForegroundTask(int resultType) {
				// Runs after doBackgroundTask. It continues only when a response arrived with
				// header state "0000" and at least one advertisement.
				if (advertisement_data != null&&advertisement_data.header.state.equals("0000")) {
					if (advertisement_data.data.size() > 0) {
						//把广告存入本地缓存
						ZDevCaches cache=ZDevCaches.get(PropertyInformationActivity.this,
								"slideCache");
						// Replaces the infor entry in slideCache with the fresh response and
						// closes the cache before the slideshow is built.
						cache.remove("infor");
						cache.put("infor", advertisement_data);
						cache.close();

						advertisementList = advertisement_data.data;
						doSlide();
					}
				}
			}

			@Override
			public int doBackgroundTask() {
				try {
					AppContext context=(AppContext)AppContext.getInstance();
					BBKPropertyService service = new BBKPropertyService();
					// On NetConnectErrorException, advertisement_data stays null, so
					// doForegroundTask skips the slideshow.
					advertisement_data = service.getAdvertisementList(context.userHouse.cellId, advertisementTypeId);
				} catch (NetConnectErrorException e) {
					e.showErrorToast();
				}
				return 0;
			}
		}.execute();
	}

	// 轮播图设置
	private void doSlide() {
		adapters = new ActivitiesImgFlowAdapter(
				PropertyInformationActivity.this, advertisementList);
		main_viewflow.setAdapter(adapters);
		// The side buffer is set to the number of advertisements.
		main_viewflow.setmSideBuffer(advertisementList.size());
		// DM；（分辨率）
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The indicator is sized from the screen width in pixels and the advertisement count.
		main_viewflowindic.setCircleCount(dm.widthPixels,
				advertisementList.size());
		main_viewflow.setFlowIndicator(main_viewflowindic);
		// Waits 5000 ms between slides. The auto timer starts only when there are at least two
		// advertisements.
		main_viewflow.setTimeSpan(5000);
		main_viewflow.setSelection(0); // 设置初始位置
		if (advertisementList.size() > 1) {
			main_viewflow.startAutoFlowTimer(); // 启动自动播放
		}

	}

}
