/*
 * Shows a category screen: a grid of service types sits in the ListView header, and the list body
 * is filled with advertisement rows. initData reads the "cate" argument, inflates the life_service
 * layout as the header and sets the title from cate. It then starts two independent loads. getData
 * fetches categories on a background task and fills the grid. getDataAD fetches advertisements and
 * sets the ListView adapter. The two can finish in either order.
 */
package com.belvirix.bbk.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirix.bbk.activity.ConvenienceDetailActivity;
import com.belvirix.bbk.adapter.LifeServiceFlowAdapter;
import com.belvirix.bbk.adapter.SelectCateGridViewAdapter;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.bbk.bean.BBKConvenience;
import com.belvirix.bbk.net.service.BBKPropertyService;
import com.belvirix.rongcheng.R;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.custom.view.ScrollGridView;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.fragment.ZDevFragment;
import com.zthdev.net.util.ResponseListener;
import com.zthdev.net.util.ZHttpGetRequest;
import com.zthdev.net.util.ZRequestCreator;
import com.zthdev.util.ZDevBeanUtils;

import java.util.ArrayList;

public class SelectCateFragment extends ZDevFragment {

  @BindID(id = R.id.wuye)
  private ImageView wuye_imageButton;
  
  @BindID(id = R.id.head_title)
  private TextView head_title;

  @BindID(id = R.id.listView)
  private ListView listView;

  @BindID(id = R.id.show_progressBar)
  private LinearLayout show_progressBar;

  /**
   * Written on the background thread in getData, then read on the main thread by the foreground
   * step and the grid click listener.
   */
  private BBKConvenience convenience_data;
  private LinearLayout contentView;
  private ScrollGridView gridView;
  /**
   * Category code from the arguments. "1" selects the home-services title and any other value the
   * nearby-merchants title. It is also passed to getConvenieceCate.
   */
  private String cate;
  
  private ArrayList<Advertisement.Data> advertisementList;   //轮播图

  @Override
  public int initLayoutView() {
    return R.layout.activity_selectcate;
  }

  @Override
  public void initData() {
    // getArguments() must be non-null and hold a "cate" string, so the fragment needs its
    // arguments before it is attached.
    cate =  getArguments().getString("cate");
    Log.i("TAG",cate+"haha");
    contentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.life_service, null);
    gridView = (ScrollGridView) contentView.findViewById(R.id.gridView);
    
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),ConvenienceDetailActivity.class);
        // The grid is its own AdapterView, so position needs no header offset. It indexes the same
        // convenience_data.data list the grid adapter was built from.
        intent.putExtra("shopTypeId", (convenience_data.data.get(position).shopTypeId));
        intent.putExtra("shopTypeName", (convenience_data.data.get(position).shopTypeName));
        startActivity(intent);
      }
    });
    // The header is added here, before any setAdapter call; getDataAD sets the adapter only later,
    // in its callback.
    listView.addHeaderView(contentView);
    
    if(cate.equals("1")){
      head_title.setText("家政服务");
    }else{
      head_title.setText("周边商家");
    }
    getData();
    
    getDataAD();
  }
  
  private void getDataAD() {
    AppContext app = (AppContext)AppContext.getInstance();
    ZHttpGetRequest zGet = ZRequestCreator.creatorGet(getActivity(), "http://203.0.113.11/zhxqnews_api/ad/findAdInfoList.htm");
    zGet.setValue("accessId", "YOUR_ACCESS_ID");
    zGet.setValue("cellId", app.userHouse.cellId);
    zGet.setValue("typeId", "1143917095261700ooo");
    zGet.setSign("YOUR_SIGN_KEY");
    zGet.doRequest(new ResponseListener() {

      @Override
      public void onSuccess(String data) {
        Log.i("TAG", data);
        Advertisement advertisement = ZDevBeanUtils.json2Bean(data, Advertisement.class);
        if (advertisement != null) {
          if (advertisement.header.state.equals("0000")) {
            advertisementList = advertisement.data;
            listView.setAdapter(new LifeServiceFlowAdapter(getActivity(), advertisementList));
          } else {
            // Any state other than "0000", like an unparsed body below, clears the list adapter,
            // leaving the advertisement area empty.
            listView.setAdapter(null);
          }
        } else {
         listView.setAdapter(null);
        }

      }

      @Override
      public void onFailure() {
      }
    });
    
    
  }


  private void getData() {
    ZDevAsyncExecutor asyncExecutor = new ZDevAsyncExecutor() {
      @Override
      public void doForegroundTask(int msg) {
        // Hidden whatever the outcome, including after a network error caught in the background
        // step.
        show_progressBar.setVisibility(View.GONE);
        if (convenience_data != null) {
          if (convenience_data.header.state.equals("0000")) {
              if(convenience_data.data.size()>0){
              gridView.setAdapter( new SelectCateGridViewAdapter(getActivity(), convenience_data.data));
              }
          }
        }
      }

      @Override
      public int doBackgroundTask() {
        try {
          BBKPropertyService bbk = new BBKPropertyService();
          // On NetConnectErrorException, convenience_data keeps its previous value (null on first
          // load), which the foreground step checks.
          convenience_data = bbk.getConvenieceCate(cate);
        } catch (NetConnectErrorException e) {
          e.showErrorToast();
        }
        return 0;
      }
    };

    asyncExecutor.execute();
  }
  
  


  @Override
  public void initViewListener() {

  }
}
