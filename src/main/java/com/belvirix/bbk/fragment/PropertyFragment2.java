/*
 * Shows a property-services tab: an advertisement carousel at the top and eight tiles, each of
 * which opens a different activity. initLayoutView supplies the layout, initData starts the
 * advertisement request, and initViewListener wires the tiles through the @BindID fields. The
 * request runs asynchronously. Its success callback stores the returned list in advertisementList
 * and hands control to doSlide, which builds the adapter, side buffer and indicator from that one
 * list so all three agree on the count.
 */
package com.belvirix.bbk.fragment;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.belvirix.bbk.activity.BillActivity;
import com.belvirix.bbk.activity.BorrowGoodsActivity;
import com.belvirix.bbk.activity.ComplaintActivity;
import com.belvirix.bbk.activity.DepartmentActivity;
import com.belvirix.bbk.activity.EMSActivity;
import com.belvirix.bbk.activity.InformActivity;
import com.belvirix.bbk.activity.PoliceWorkActivity;
import com.belvirix.bbk.activity.RepairsActivity;
import com.belvirix.bbk.adapter.ActivitiesImgFlowAdapter;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.rongcheng.R;
import com.zthdev.annotation.BindID;
import com.zthdev.custom.view.CircleFlowIndicator;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.fragment.ZDevFragment;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpGetRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.ZDevBeanUtils;

import java.util.List;

public class PropertyFragment2 extends ZDevFragment {
  //轮播广告条
  @BindID(id = R.id.main_viewflow)
  private ViewFlow main_viewflow;
  @BindID(id = R.id.main_viewflowindic)
  private CircleFlowIndicator main_viewflowindic;
  /**
   * Recreated by doSlide on every successful load and wraps advertisementList; null until then.
   */
  private ActivitiesImgFlowAdapter adapter;
  /** 轮播图 */
  private List<Advertisement.Data> advertisementList;
  
  @BindID(id = R.id.main_wuyetongzhi)
  private LinearLayout main_wuyetongzhi;
  @BindID(id = R.id.main_wuyebaoxiu)
  private LinearLayout main_wuyebaoxiu;
  @BindID(id = R.id.main_zhangdantuisong)
  private LinearLayout main_zhangdantuisong;
  @BindID(id = R.id.main_wuyehujiao)
  private LinearLayout main_wuyehujiao;
  @BindID(id = R.id.main_wupinzupin)
  private LinearLayout main_wupinzupin;
  @BindID(id = R.id.main_kuaidishoufa)
  private LinearLayout main_kuaidishoufa;
  @BindID(id = R.id.main_tousujianyi)
  private LinearLayout main_tousujianyi;
  @BindID(id = R.id.main_jingwugongshi)
  private LinearLayout main_jingwugongshi;

  @Override
  public int initLayoutView() {
    return R.layout.fragment_property2;
  }

  @Override
  public void initData() {
    getData();
  }


  /**
   * Sends a signed GET for the advertisement list of the current user's cell. cellId is read from
   * app.userHouse on the shared AppContext, so userHouse must already be set when this tab loads.
   */
  private void getData() {
    AppContext app = (AppContext)AppContext.getInstance();
    ZHttpGetRequest zGet = ZRequestCreator.creatorGet(getActivity(), "http://203.0.113.11/zhxqnews_api/ad/findAdInfoList.htm");
    zGet.setValue("accessId", "YOUR_ACCESS_ID");
    zGet.setValue("cellId", app.userHouse.cellId);
    zGet.setValue("typeId", "1141793407977800");
    zGet.setValue("timeCon", "1");
    zGet.setSign("YOUR_SIGN_KEY");
    zGet.doRequest(new ResponseListener() {

      @Override
      public void onSuccess(String data) {
        Log.i("TAG", data);
        // The raw body is logged before parsing, so a response the bean cannot hold can still be
        // seen in the log.
        Advertisement advertisement = ZDevBeanUtils.json2Bean(data, Advertisement.class);
        if (advertisement != null && getActivity() != null) {
          // Only header state "0000" with a non-empty list fills the carousel. A null bean, a
          // detached tab, another state or a missing or empty list leaves it untouched, as does
          // onFailure.
          if (advertisement.header.state.equals("0000")) {
            if (advertisement.data != null && advertisement.data.size() > 0) {
              // The field is replaced, not appended to, so a later successful response swaps the
              // whole carousel.
              advertisementList = advertisement.data;
              doSlide();
            }
          }
        }

      }

      @Override
      public void onFailure() {
      }
    });
    
    
  }

  /**
   * Needs a non-empty advertisementList and an attached fragment; getData calls it only after
   * checking both. The side buffer and the indicator both take the list length: three ads give a
   * buffer of three and a three-circle indicator, given the screen width in pixels.
   */
  private void doSlide() {
    // 轮播图
    adapter = new ActivitiesImgFlowAdapter(getActivity(), advertisementList);
    main_viewflow.setAdapter(adapter);
    main_viewflow.setmSideBuffer(advertisementList.size()); // 实际图片张数
    // 滑动指示点
    DisplayMetrics dm = new DisplayMetrics();
    // Display metrics come from the host activity's window, which is why getActivity() must be
    // non-null here.
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    main_viewflowindic.setCircleCount(dm.widthPixels, advertisementList.size());
    main_viewflow.setFlowIndicator(main_viewflowindic);
    main_viewflow.setTimeSpan(5000);
    // Position 0 is selected before the timer starts, so rotation begins from the first ad.
    main_viewflow.setSelection(0); // 设置初始位置
    // With a single ad there is nothing to rotate to, so the timer stays off and the image stays
    // still. Two or more ads start automatic rotation.
    if (advertisementList.size() > 1) {
      main_viewflow.startAutoFlowTimer(); // 启动自动播放
    }
  }

  /**
   * Binds the eight tiles. Each click starts its activity from getActivity() with no extras,
   * except the notice tile.
   */
  @Override
  public void initViewListener() {
    //物业通知
    main_wuyetongzhi.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
          Intent intent = new Intent(getActivity(),InformActivity.class);
          // isCommittee is sent as the String "0", not a number, so the receiving side has to read
          // it with getStringExtra.
          intent.putExtra("isCommittee", "0");
          startActivity(intent);
      }
    });
    //物业保修
    main_wuyebaoxiu.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent =new Intent(getActivity(), RepairsActivity.class);
        startActivity(intent);
      }
    });
    //账单推送
    main_zhangdantuisong.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent =new Intent(getActivity(), BillActivity.class);
        startActivity(intent);
      }
    });
    //物业呼叫
    main_wuyehujiao.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent =new Intent(getActivity(), DepartmentActivity.class);
        startActivity(intent);
      }
    });
    //物品借贷
    main_wupinzupin.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent =new Intent(getActivity(), BorrowGoodsActivity.class);
        startActivity(intent);
      }
    });
    //快递收发
    main_kuaidishoufa.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent =new Intent(getActivity(), EMSActivity.class);
        startActivity(intent);
      }
    });
    //投诉建议
    main_tousujianyi.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent =new Intent(getActivity(), ComplaintActivity.class);
        startActivity(intent);
      }
    });
    //警务公示
    main_jingwugongshi.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent =new Intent(getActivity(), PoliceWorkActivity.class);
        startActivity(intent);
      }
    });

  }

}
