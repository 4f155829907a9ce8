/*
 * Builds a news screen: a list whose header, inflated by hand, holds an image slideshow and two
 * buttons that open other activities, and whose rows come from a paged server request. initData
 * shows a blocking progress dialog, attaches the header, and then starts two GET requests. One
 * request feeds the slideshow through doSlide. The other fills the list adapter, stores its reply
 * in newInfor and closes the dialog. The row click handler reads that same newInfor field, so row
 * taps rely on the list reply having been parsed.
 */
package com.belvirix.bbk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belvirix.bbk.activity.AllSoldActivity;
import com.belvirix.bbk.activity.FavouredPolicyActivity;
import com.belvirix.bbk.activity.OnlineBuyActivity;
import com.belvirix.bbk.adapter.NewInformListViewAdapter;
import com.belvirix.bbk.adapter.NewsHouseImgFlowAdapter;
import com.belvirix.bbk.bean.NewInfor;
import com.belvirix.bbk.bean.NewInformation;
import com.belvirix.rongcheng.R;
import com.zthdev.annotation.BindID;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.fragment.ZDevFragment;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpGetRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.DialogBuildUtils;
import com.zthdev.util.ZDevBeanUtils;

import java.util.List;

public class HouseFragment extends ZDevFragment {

	@BindID(id = R.id.newinfo_list)
	private ListView newinfo_list;

	private LinearLayout contentView;

	private ImageButton allsold_btn;
	private ImageButton goodpolicy_btn;
	private ViewFlow main_viewflow;
	private CircleFlowIndicator main_viewflowindic;

	private NewsHouseImgFlowAdapter adapter;

	/**
	 * Closed only by getNewInfo's callbacks; the slideshow request never touches it.
	 */
	private Dialog progressDialog;

	/**
	 * Set by getNewInfo's success callback and read by the row click handler to turn a list
	 * position into a newsId.
	 */
	private NewInformation newInfor;

	@Override
	public int initLayoutView() {
		return R.layout.fragment_house;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载")
				.create();
		// With outside touches ignored, the dialog stays up until the news request either succeeds
		// or fails.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// List header with the slideshow and the two entry buttons
		contentView = (LinearLayout) ((LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.fragment_househead, null);
		allsold_btn = (ImageButton) contentView.findViewById(R.id.allsold_btn);
		allsold_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), AllSoldActivity.class));
			}
		});

		goodpolicy_btn = (ImageButton) contentView.findViewById(R.id.goodpolicy_btn);
		goodpolicy_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), FavouredPolicyActivity.class));
			}
		});

		main_viewflow = (ViewFlow) contentView.findViewById(R.id.main_viewflow);
		main_viewflowindic = (CircleFlowIndicator) contentView
				.findViewById(R.id.main_viewflowindic);

		// The header is added before getNewInfo's callback calls setAdapter; older ListView
		// versions throw if a header is added after an adapter is set.
		newinfo_list.addHeaderView(contentView);
		getADdata();
		getNewInfo();
	}

	/**
	 * Asks for page 1 with 5 items per page as a signed GET. On success it parses the reply into
	 * NewInformation and sets a fresh adapter over its resultsList; on either outcome it dismisses
	 * the progress dialog.
	 */
	private void getNewInfo() {
		ZHttpGetRequest getRequest = ZRequestCreator.creatorGet(getActivity(),
				"http://203.0.113.10/zhxqnews_api/estate/findRecentInfoByPage.htm");
		getRequest.setValue("accessId", "YOUR_ACCESS_ID");
		getRequest.setValue("countPerPages", "5");
		getRequest.setValue("pageNumbers", "1");
		getRequest.setSign("YOUR_SIGN_KEY");
		getRequest.doRequest(new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				progressDialog.dismiss();
				newInfor = ZDevBeanUtils.json2Bean(response,
						NewInformation.class);
				newinfo_list.setAdapter(new NewInformListViewAdapter(
						getActivity(), newInfor.data.resultsList));
			}
			
			@Override
			public void onFailure() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Uses the same paging values as getNewInfo against the estate endpoint. The slideshow is
	 * built only when the reply's header state equals "0000" and the list holds at least one item;
	 * on failure nothing is shown and no error is reported.
	 */
	private void getADdata() {
		ZHttpGetRequest getRequest = ZRequestCreator.creatorGet(getActivity(),
				"http://203.0.113.10/zhxqnews_api/estate/findEstateInfoByPage.htm");
		getRequest.setValue("accessId", "YOUR_ACCESS_ID");
		getRequest.setValue("countPerPages", "5");
		getRequest.setValue("pageNumbers", "1");
		getRequest.setSign("YOUR_SIGN_KEY");
		getRequest.doRequest(new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				NewInfor newInfor = ZDevBeanUtils.json2Bean(response,
						NewInfor.class);
				if (newInfor.header.state.equals("0000")
						&& newInfor.data.resultsList.size() > 0) {
					doSlide(newInfor.data.resultsList);
				}
			}

			@Override
			public void onFailure() {

			}
		});

	}

	@Override
	public void initViewListener() {
		newinfo_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the header view
				if(view != contentView){
					Intent intent = new Intent(getActivity(),
							OnlineBuyActivity.class);
					intent.putExtra("head_name","详情");
					// Because the header takes position 0, list position 1 maps to resultsList
					// index 0; tapping position 3 opens the detail page for the item at index 2.
					intent.putExtra("url", "http://203.0.113.10/zhxqnews_api/app/recentDetail.htm?newsId="+newInfor.data.resultsList.get(position-1).newsId);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Rebuilds the slideshow from the given items: the side buffer and the indicator's circle
	 * count both equal the item count, and the indicator also gets the screen width in pixels.
	 * Slides change every 5000 ms. The auto timer starts only for two or more items, so a single
	 * image stays still.
	 */
	private void doSlide(List<NewInfor.ResultsList> resultsList) {
		adapter = new NewsHouseImgFlowAdapter(getActivity(), resultsList);
		main_viewflow.setAdapter(adapter);
		main_viewflow.setmSideBuffer(resultsList.size());
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		main_viewflowindic.setCircleCount(dm.widthPixels, resultsList.size());
		main_viewflow.setFlowIndicator(main_viewflowindic);
		main_viewflow.setTimeSpan(5000);
		main_viewflow.setSelection(0);
		if (resultsList.size() > 1)
			main_viewflow.startAutoFlowTimer();
	}
}
