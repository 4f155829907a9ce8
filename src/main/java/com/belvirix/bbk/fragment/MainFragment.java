/*
 * Builds the community home screen: it wires tiles and panels to other activities and fills an ad
 * carousel plus four preview panels from the network. Cached ads are shown first. initData then
 * starts five independent loads: two signed GET requests with listener callbacks, and three
 * ZDevAsyncExecutor jobs. Each executor job stores its parsed result in a field during
 * doBackgroundTask and reads it back in doForegroundTask. Every panel renders only the first
 * result, and only when the header state equals "0000" and the list is non-empty.
 * advertisementList is shared by the cache path, the ad request and doSlide, which rebuilds the
 * carousel from whatever list is current.
 */
package com.belvirix.bbk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirix.bbk.activity.CircleOfFriendsActivity;
import com.belvirix.bbk.activity.ClassificationActivity;
import com.belvirix.bbk.activity.ConvenienceDetailActivity;
import com.belvirix.bbk.activity.HousingTransactionsActivity;
import com.belvirix.bbk.activity.InformActivity;
import com.belvirix.bbk.activity.IntegralGoodsActivity;
import com.belvirix.bbk.activity.LifeQueryActivity;
import com.belvirix.bbk.activity.PicHuaDongActivity;
import com.belvirix.bbk.activity.PropertyActivity2;
import com.belvirix.bbk.activity.PushPlateActivity;
import com.belvirix.bbk.activity.SecondHandActivity;
import com.belvirix.bbk.activity.SelectCateActivity1;
import com.belvirix.bbk.adapter.ActivitiesImgFlowAdapter;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.bbk.bean.BBKFriends;
import com.belvirix.bbk.bean.BBKHoust;
import com.belvirix.bbk.bean.BBKInform;
import com.belvirix.bbk.bean.NewInfor;
import com.belvirix.bbk.bean.Secondhand;
import com.belvirix.bbk.net.service.BBKBorrowService;
import com.belvirix.bbk.net.service.BBKFriendsService;
import com.belvirix.bbk.net.service.BBKInformService;
import com.belvirix.rongcheng.R;
import com.ta.utdid2.android.utils.StringUtils;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.app.ZDevCaches;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.RoundImageView;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.custom.view.ZDevListView;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.fragment.ZDevFragment;
import com.zthdev.img.ZImgLoaders;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpGetRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends ZDevFragment {

	// 轮播图
	@BindID(id = R.id.main_viewflow)
	private ViewFlow main_viewflow;

	@BindID(id = R.id.main_viewflowindic)
	private CircleFlowIndicator main_viewflowindic;
	/***
	 * 装引导页显示图片的适配器
	 */
	private ActivitiesImgFlowAdapter adapter;

	/**
	 * Set either from the cached copy in initData or from a fresh ad response in getData; doSlide
	 * reads it without a null check, so it must be assigned before doSlide runs.
	 */
	private List<Advertisement.Data> advertisementList;// 轮播图的bean
	
	/**
	 * Holds the carousel data read from the "slideCache" store under key "main", which getData
	 * overwrites after each accepted response.
	 */
	private Advertisement advertisement_data;

	@BindID (id = R.id.friends_linearlayout)
	public LinearLayout friends_linearlayout;
	@BindID (id = R.id.friends_name)
	private TextView friends_name;
	@BindID (id =R.id.committee_time)
	private TextView committee_time;
	@BindID (id = R.id.kuaisong)
	private ImageButton kuaisong;
	
	@BindID (id = R.id.img1)
	private ImageView img1;
	@BindID (id = R.id.img2)
	private ImageView img2;
	
	public List<BBKFriends.ResultsList> listItems;
	@BindID(id = R.id.committee_content)
	private TextView committee_content;

	@BindID (id = R.id.avatar)
	RoundImageView avatar;
	
	/**
	 * Assigned in getRetie's foreground step and in getWuyeInform's background step; getWuyeInform
	 * reads userHouse.cellId from it.
	 */
	AppContext appContext;
	
	/**
	 * Written by getRetie's background step and read by its foreground step; it stays null if the
	 * request throws, so nothing is rendered then.
	 */
	private BBKFriends friends;
	
	@BindID (id = R.id.main_jifenshangcheng)
	private LinearLayout main_jifenshangcheng;
	@BindID (id = R.id.main_zhoubianshangquan)
	private LinearLayout main_zhoubianshangquan;   //周边商圈
	@BindID (id = R.id.main_linlihudong)
	private LinearLayout main_linlihudong;   		//邻里互动
	
	@BindID (id = R.id.main_xiaoquchaoshi)
	private LinearLayout main_xiaoquchaoshi;		//小区超市
	@BindID (id = R.id.main_wuyeguanli)
	private LinearLayout main_wuyeguanli;			//物业管理
	@BindID (id = R.id.main_shenghuoxinxi)
	private LinearLayout main_shenghuoxinxi;		//生活信息查询
	@BindID (id = R.id.main_zhimakaimen)
	private LinearLayout main_zhimakaimen;    		//芝麻开门
	
	@BindID (id = R.id.life_jiazheng)
	private LinearLayout life_jiazheng;   			//家政
	@BindID (id = R.id.secondhand_exchange)
	private LinearLayout secondhand_exchange;   	//二手交换
	
	
	@BindID (id = R.id.inform_linear)
	public LinearLayout inform_linear;
	
	@BindID (id = R.id.activity_list)
	private ZDevListView inform_listView;  //公告详情
	@BindID (id = R.id.infor_text)
	private TextView infor_text;			//公告内容
	/**
	 * Same pattern as friends, for the notice panel filled by getWuyeInform.
	 */
	private BBKInform infor;
	
	@BindID (id = R.id.newhouse_infor)
	private LinearLayout newhouse_infor;   			//二手交换
	@BindID (id = R.id.build_name)
	private TextView build_name;
	@BindID (id = R.id.build_img)
	private ImageView build_img;
	@BindID (id = R.id.build_content)
	private TextView build_content;
	
	@BindID(id = R.id.img_logo)
	private ImageView img_logo;
	@BindID (id = R.id.cell_name)
	private TextView cell_name;
	@BindID (id = R.id.content)
	private TextView content;
	
	@BindID (id = R.id.content_textView)
	private TextView content_textView;
	@BindID (id = R.id.retie)
	private TextView retie;
	
	@Override
	public int initLayoutView() {
		return R.layout.fragment_main_2;
	}

	@Override
	public void initData() {
		
		friends_linearlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), CircleOfFriendsActivity.class));
			}
		});	
		
		newhouse_infor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SecondHandActivity.class));
			}
		});
		secondhand_exchange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), HousingTransactionsActivity.class));
			}
		});
		
		/**
		 * 如果有缓存，提前加载，避免网络请求的等待就可以提前处理UI
		 */
		
		advertisement_data = (Advertisement)ZDevCaches.get(getActivity(), "slideCache").getObject("main");
		// The carousel is built from the cache only when the cached list has at least one entry,
		// so this path never passes doSlide an empty list; a later network response may rebuild
		// it.
		if (advertisement_data != null && advertisement_data.data != null && advertisement_data.data.size()>0){
			advertisementList = advertisement_data.data;
			doSlide();
		}
		
		
		// The loads below run independently and may finish in any order; each touches only its own
		// views, so their order does not matter.
		getRetie();
		
		
		getData();
		getWuyeInform();

	}
	
	/** 大图浏览这条帖子的全部图片，从第 position 张起 */
	private void openPic(ArrayList<String> picList, int position) {
		// picList carries every image URL of the post, so the viewer can page through all of them;
		// position is 0 or 1, matching the thumbnail tapped.
		Intent intent = new Intent(getActivity(), PicHuaDongActivity.class);
		intent.putExtra("picList", picList);
		intent.putExtra("position", position);
		startActivity(intent);
	}
	
	public void getRetie(){
		new ZDevAsyncExecutor() {
			@Override
			public void doForegroundTask(int what) {
				// A NetConnectErrorException in the background leaves friends null, and this guard
				// then skips all rendering, leaving the panel as the layout defines it.
				if(friends != null && friends.header.state.equals("0000")  && friends.data.resultsList.size() > 0){
					appContext = (AppContext)AppContext.getInstance();
					BBKFriends.ResultsList bbs = friends.data.resultsList.get(0);
					
					// The panel becomes clickable only once a post is actually shown.
					friends_linearlayout.setClickable(true);
					// With an empty photoFull, the avatar keeps its layout image; otherwise the
					// loader shows loadingpic while fetching and loadingpicz on error.
					if (!StringUtils.isEmpty(bbs.photoFull)) {
						ZImgLoaders.with(getActivity()).prepare()
						.placeHoldImg(R.drawable.loadingpic)
						.errorLoadImg(R.drawable.loadingpicz)
						.load(bbs.photoFull + "_50").into(avatar).start();
						
					}
					committee_content.setText(friends.data.resultsList.get(0).content);	
					friends_name.setText(friends.data.resultsList.get(0).nickName);
					committee_time.setText(ZDevStringUtils.getStandardDate(friends.data.resultsList.get(0).starttimeStamp));
				
					if (friends.data.resultsList.size() > 0) {
						
						
						final BBKFriends.ResultsList results = friends.data.resultsList.get(0);
						List<BBKFriends.ImgList> imgList = results.imgList;
						// URLs are collected for all images, empty ones included, so indexes in
						// picList line up with imgList and with the positions passed to openPic.
						final ArrayList<String> picList = new ArrayList<String>();
						for (BBKFriends.ImgList img : imgList) {
							picList.add(img.imgUrlFull);
						}
						// Only the first two images get thumbnails, img1 and img2. With one image,
						// img2 gets no image and no listener.
						if(imgList.size() > 0){
							String imgUrlFull = imgList.get(0).imgUrlFull;
							if(!ZDevStringUtils.isEmpty(imgUrlFull)){
								/**
								 * 设置加载中图片和加载失败的图片
								 */
								ZImgLoaders.with(getActivity()).prepare()
								.placeHoldImg(R.drawable.loadingpic)
								.errorLoadImg(R.drawable.loadingpicz)
								.load(imgUrlFull+ "_200").into(img1).start();
								// The tap listener is attached only when the URL is non-empty, so
								// a blank thumbnail does not open the viewer.
								img1.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										openPic(picList, 0);
									}
								});
							}
						}
						if(imgList.size() > 1){
							String imgUrlFull = imgList.get(1).imgUrlFull;
							if(!ZDevStringUtils.isEmpty(imgUrlFull)){
								/**
								 * 设置加载中图片和加载失败的图片
								 */
								ZImgLoaders.with(getActivity()).prepare()
								.placeHoldImg(R.drawable.loadingpic)
								.errorLoadImg(R.drawable.loadingpicz)
								.load(imgUrlFull+ "_200").into(img2).start();
								img2.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										openPic(picList, 1);
									}
								});
							}
						}
					}
				}
			}
			@Override
			public int doBackgroundTask() {
				try {
					// This local variable shadows the appContext field; it supplies the house
					// cellId and the user regUserId for the request.
					AppContext appContext = (AppContext)AppContext.getInstance();
					BBKFriendsService friendsService = new BBKFriendsService();
					// Only element 0 of the returned list is ever displayed.
					friends  = friendsService.getFriendsInfoList(1, 1, appContext.userHouse.cellId, appContext.user.regUserId);
				} catch (NetConnectErrorException e) {
					e.showErrorToast();
				}
				// doForegroundTask ignores its what argument, so this return value has no effect
				// on rendering.
				return 0;
			}
		}.execute();
	}
	

    /**
     * 物业通知
     */
    public void getWuyeInform(){

		new ZDevAsyncExecutor() {
			@Override
			public void doForegroundTask(int what) {
				// Only the first notice's title is shown. The tap target opens the full list
				// through the inform_linear listener set in initViewListener.
				if(infor != null && infor.header.state.equals("0000")  && infor.data.resultsList.size() > 0){
					inform_linear.setClickable(true);
					infor_text.setText(infor.data.resultsList.get(0).title);
				}
				
			}
			
			@Override
			public int doBackgroundTask() {
				try {
					// Assigned here, off the UI thread, before the service call needs cellId.
					appContext = (AppContext) AppContext.getInstance();
					BBKInformService informService = new BBKInformService();
					infor = informService.getInformList(1, 1, appContext.userHouse.cellId, "0", "1");
				} catch (NetConnectErrorException e) {
					// On failure infor keeps its previous value, null on first load, and the
					// foreground guard then skips updating the text.
					e.showErrorToast();
				}
				return 0;
			}
		}.execute();
	}
	private void getData(){
		final AppContext ctx = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator.creatorGet(getActivity() , "http://203.0.113.1/zhxqnews_api/ad/findAdInfoList.htm");
		request.setValue("accessId", "YOUR_ACCESS_ID");
		// The ad list is filtered by the current house's cellId, so it requires
		// appContext.userHouse to be set.
		request.setValue("cellId", ctx.userHouse.cellId);
		request.setValue("typeId", "1141788149430600");
		request.setValue("timeCon", "1");
		request.setSign("YOUR_SIGN_KEY");
		request.doRequest(new ResponseListener() {
			
			@Override
			public void onSuccess(String data) {
				Log.i("TAG", data);
				Advertisement advertisement = ZDevBeanUtils.json2Bean(data, Advertisement.class);
				// getActivity() returns null once the fragment is detached, so a late response is
				// then neither cached nor shown; a null bean or a state other than "0000" is
				// ignored the same way.
				if(advertisement != null && getActivity() != null && advertisement.data != null && advertisement.header.state.equals("0000")){
					
					ZDevCaches cache = ZDevCaches.get(getActivity(), "slideCache");
					// Replacing the "main" entry lets the next initData show these ads at once,
					// before its own request returns.
					cache.remove("main");
					cache.put("main", advertisement);
					advertisementList = advertisement.data;
					// Unlike the cache path, an empty data list is accepted here; doSlide then
					// gets a count of zero and starts no auto-flow timer.
					doSlide();
				}
			}
			
			@Override
			public void onFailure() {
				
			}
		});
		
        new ZDevAsyncExecutor() {
			
			// Scoped to this executor instance; written in the background step and read in the
			// foreground step.
			private BBKHoust houst;
			@Override
			public void doForegroundTask(int what) {
				if(houst != null && houst.header.state.equals("0000")  && houst.data.resultsList.size() > 0){
					cell_name.setText(houst.data.resultsList.get(0).title);
					content.setText(houst.data.resultsList.get(0).content);
					// Title and content are set whenever the guard passes; only the image load is
					// skipped for an empty imgUrlFull.
					if(!ZDevStringUtils.isEmpty(houst.data.resultsList.get(0).imgUrlFull))
					ZImgLoaders.with(getActivity()).prepare()
					.placeHoldImg(R.drawable.loadingpic)
					.errorLoadImg(R.drawable.loadingpicz)
					.load(houst.data.resultsList.get(0).imgUrlFull+"_200")
					.into(img_logo).start();
				}
			}
			
			@Override
			public int doBackgroundTask() {
				try {
					houst = new BBKBorrowService().getfindBusinessInfoByPage("1", 1, "1");
				} catch (NetConnectErrorException e) {
					// On failure houst stays null and the foreground guard leaves cell_name,
					// content and img_logo unchanged.
					e.showErrorToast();
				}
				return 0;
			}
		}.execute();
        
        ZHttpGetRequest getRequest = ZRequestCreator.creatorGet(getActivity(), "http://203.0.113.1/zhxqnews_api/business/findSecondBusinessInfoByPage.htm");
        getRequest.setValue("accessId", "YOUR_ACCESS_ID");
        getRequest.setValue("countPerPages", "1");
        getRequest.setValue("pageNumbers", "1");
        getRequest.setSign("YOUR_SIGN_KEY");
        // The response body is parsed twice below, into NewInfor and into Secondhand.
        getRequest.doRequest(new ResponseListener() {
			
			@Override
			public void onSuccess(String data) {
				NewInfor newInfor = ZDevBeanUtils.json2Bean(data, NewInfor.class);
				Secondhand secondhand = ZDevBeanUtils.json2Bean(data, Secondhand.class);
				// The guard checks only newInfor. Title and text come from the Secondhand parse,
				// and the image URL comes from the NewInfor parse.
				if(newInfor != null && newInfor.header.state.equals("0000") && newInfor.data.resultsList.size() > 0){
					build_name.setText(secondhand.data.resultsList.get(0).title);
					// The content is converted from HTML to plain text before display.
					build_content.setText(ZDevStringUtils.Html2Text(secondhand.data.resultsList.get(0).content, 1));
					if(!ZDevStringUtils.isEmpty(secondhand.data.resultsList.get(0).imgUrlFull))
					ZImgLoaders.with(getActivity()).prepare()
					.placeHoldImg(R.drawable.loadingpic)
					.errorLoadImg(R.drawable.loadingpicz)
					.load(newInfor.data.resultsList.get(0).imgUrlFull+"_200")
					.into(build_img).start();
				}
			}
			
			@Override
			public void onFailure() {
				
			}
		});
	}


	@Override
	public void initViewListener() {
		// kuaisong and main_xiaoquchaoshi both open ClassificationActivity.
		kuaisong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), ClassificationActivity.class));
			}
		});
		
		inform_linear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
    			Intent intent = new Intent(getActivity(), InformActivity.class);
    			// InformActivity receives isCommittee as the string "0", not a boolean.
    			intent.putExtra("isCommittee", "0");
    			startActivity(intent);
			}
		});


		main_zhimakaimen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//芝麻开门
				startActivity(new Intent(getActivity(), PushPlateActivity.class));
			}
		});		
		
		main_shenghuoxinxi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//生活信息查询
				startActivity(new Intent(getActivity(), LifeQueryActivity.class));
			}
		});
		

		main_wuyeguanli.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//物业管理
				startActivity(new Intent(getActivity(), PropertyActivity2.class));
			}
		});
		
		main_linlihudong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//邻里互动
				startActivity(new Intent(getActivity(), CircleOfFriendsActivity.class));
			}
		});

		life_jiazheng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), ConvenienceDetailActivity.class);
				// The target screen receives a fixed shop type id plus the display name to show
				// for it.
				intent.putExtra("shopTypeId", "1141796714105400");
				intent.putExtra("shopTypeName", "家政服务");
				startActivity(intent);
			}
		});
		
		main_zhoubianshangquan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		        Intent intent = new Intent(getActivity(),SelectCateActivity1.class);
		        //传递查询分类
		        Bundle bundle=new Bundle();
	            // The category travels in a Bundle under key "cate", with the value "1".
	            bundle.putString("cate","1");//设置基本类型参数
	            intent.putExtras(bundle);
		        startActivity(intent);							
			}
		});
		
		main_xiaoquchaoshi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		        startActivity(new Intent(getActivity(), ClassificationActivity.class));
							
			}
		});
		main_jifenshangcheng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//积分商城
				startActivity(new Intent(getActivity(), IntegralGoodsActivity.class));
			}
		});		

	}

	private void doSlide() {
		// A new adapter is created on every call, so doSlide can safely run twice: once from the
		// cache and again after the network response.
		adapter = new ActivitiesImgFlowAdapter(getActivity(), advertisementList);
		main_viewflow.setAdapter(adapter);
		// The side buffer is set to the real image count, as the existing comment notes; for
		// example, 3 ads give a buffer of 3.
		main_viewflow.setmSideBuffer(advertisementList.size()); // 实际图片张数

		/***
		 * 获取屏幕的宽度
		 */
		DisplayMetrics dm = new DisplayMetrics();
		// The screen width in pixels is passed to the indicator together with the image count, so
		// the indicator spans the full width.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		/***
		 * 设置circleflowindicator的图片个数以及图片的大小（ps:图片大小跟设置的
		 * ImaveView大小保持一致，这里把屏幕的宽度params给circleflowindicator）
		 */
		main_viewflowindic.setCircleCount(width, advertisementList.size());
		/**
		 * 为mainViewflow添加flowindicator
		 */
		main_viewflow.setFlowIndicator(main_viewflowindic);
		/**
		 * 图片轮播时间为5秒
		 */
		main_viewflow.setTimeSpan(5000L);
		/**
		 * 设置显示图片从第几个开始
		 */
		main_viewflow.setSelection(0);
		/***
		 * 开始轮播
		 */
		if (advertisementList.size() > 1) {
			// Auto-rotation starts only for more than one image. A single ad stays still, and with
			// 3 ads the view flips every 5000 ms across 3 indicator circles.
			main_viewflow.startAutoFlowTimer();
		}
	}
}
