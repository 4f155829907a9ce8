/*
 * Shows a life-services screen: an advertisement slideshow above a set of tiles whose click
 * handlers open other activities. initData first draws the slideshow from the "main" entry of the
 * ZDevCaches store named "slideCache", wires the tile clicks, and then calls getData to fetch ads
 * for the user's cell. An accepted reply overwrites that cache entry and redraws, so the next load
 * starts from the newest ads. doSlide reads the advertisementList field, which both the cache path
 * and the network path set before they call it.
 */
package com.belvirix.bbk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.belvirix.bbk.activity.ClassificationActivity;
import com.belvirix.bbk.activity.ConvenienceDetailActivity;
import com.belvirix.bbk.activity.HousingTransactionsActivity;
import com.belvirix.bbk.activity.SecondHandActivity;
import com.belvirix.bbk.activity.SelectCateActivity1;
import com.belvirix.bbk.adapter.ActivitiesImgFlowAdapter;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.rongcheng.R;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevCaches;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.fragment.ZDevFragment;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpGetRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.ZDevBeanUtils;

import java.util.List;

public class LifeServiceFragment extends ZDevFragment {

	@BindID(id = R.id.life_yiliao)
	private LinearLayout life_yiliao;
	@BindID(id = R.id.life_tuangou)
	private LinearLayout life_tuangou;
	@BindID(id = R.id.life_zushou)
	private LinearLayout life_zushou;
	@BindID(id = R.id.life_ershou)
	private LinearLayout life_ershou;
	@BindID(id = R.id.life_bianming)
	private LinearLayout life_bianming;
	@BindID(id = R.id.life_jiazheng)
	private LinearLayout life_jiazheng;
	@BindID(id = R.id.main_viewflow)
	private ViewFlow main_viewflow;
	@BindID(id = R.id.main_viewflowindic)
	private CircleFlowIndicator main_viewflowindic;
	private ActivitiesImgFlowAdapter adapter;
	private Advertisement advertisement_data;
	/**
	 * The list doSlide renders; it is assigned just before each doSlide call.
	 */
	private List<Advertisement.Data> advertisementList;

	@Override
	public int initLayoutView() {
		return R.layout.fragment_lifeservice;
	}

	@Override
	public void initData() {
		// Show the cached slideshow first, then refresh it from the server
		advertisement_data = (Advertisement) ZDevCaches
				.get(getActivity(), "slideCache").getObject("main");
		// The cached slideshow is drawn only when it holds at least one ad; otherwise the area
		// waits for getData.
		if (advertisement_data != null && advertisement_data.data != null
				&& advertisement_data.data.size() > 0) {
			advertisementList = advertisement_data.data;
			doSlide();
		}

		// 社区医疗
		life_yiliao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ConvenienceDetailActivity.class);
				// Unlike the other tiles, this one passes a fixed shopTypeId and its display name
				// as extras.
				intent.putExtra("shopTypeId", "1141776142300300");
				intent.putExtra("shopTypeName", "社区医疗");
				startActivity(intent);
			}
		});

		// 社区团购
		life_tuangou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						ClassificationActivity.class));
			}
		});

		// 租售
		life_zushou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						HousingTransactionsActivity.class));
			}
		});

		// 闲置二手
		life_ershou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						SecondHandActivity.class));
			}
		});

		// 便民
		life_bianming.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						SelectCateActivity1.class);
				Bundle bundle = new Bundle();
				// The category value "1" travels in a Bundle under the key "cate".
				bundle.putString("cate", "1");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		getData();
	}

	private void getData() {
		// userHouse is read without a null check, so it has to be set before this tab's initData
		// runs.
		AppContext appContext = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator.creatorGet(getActivity(),
				"http://203.0.113.10/zhxqnews_api/ad/findAdInfoList.htm");
		request.setValue("accessId", "YOUR_ACCESS_ID");
		// The ad request is tied to the cell of the user's current house.
		request.setValue("cellId", appContext.userHouse.cellId);
		request.setValue("typeId", "1144236881600500");
		request.setValue("timeCon", "1");
		request.setSign("YOUR_SIGN_KEY");
		request.doRequest(new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				Log.i("TAG", response);
				Advertisement advertisement = ZDevBeanUtils
						.json2Bean(response, Advertisement.class);
				// Only a "0000" reply replaces the cache. A failed or rejected request keeps the
				// last cached ads on screen.
				// Nothing is shown once the tab has left its screen, nor for a reply without ads.
				if (advertisement != null && getActivity() != null && advertisement.data != null
						&& advertisement.header.state.equals("0000")) {
					ZDevCaches cache = ZDevCaches.get(getActivity(),
							"slideCache");
					// Replacing the "main" entry is what initData reads on the next load, so the
					// fresh ads show at once then.
					cache.remove("main");
					cache.put("main", advertisement);
					advertisementList = advertisement.data;
					doSlide();
				}
			}

			@Override
			public void onFailure() {
			}
		});
	}

	/**
	 * Builds a new adapter on every call, so a cached draw followed by an accepted reply renders
	 * the slideshow twice. With 3 ads, the side buffer and the circle count are both 3 and the
	 * timer starts with a 5000 ms span; with 1 ad, no timer starts.
	 */
	private void doSlide() {
		adapter = new ActivitiesImgFlowAdapter(getActivity(), advertisementList);
		main_viewflow.setAdapter(adapter);
		main_viewflow.setmSideBuffer(advertisementList.size());
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		main_viewflowindic.setCircleCount(dm.widthPixels,
				advertisementList.size());
		main_viewflow.setFlowIndicator(main_viewflowindic);
		main_viewflow.setTimeSpan(5000);
		main_viewflow.setSelection(0);
		if (advertisementList.size() > 1)
			main_viewflow.startAutoFlowTimer();
	}

	/**
	 * Every listener on this screen is set in initData.
	 */
	@Override
	public void initViewListener() {
	}
}
