/*
 * Shows the current user's shopping cart from the local database, with a total, a select-all box
 * and a buy button. Each onResume reloads the cart. getData reads the rows for app.user.regUserId
 * off the main thread and turns them into GoodsSQL beans. It sums price × number over checked
 * rows, then on the main thread builds a new ShopCarAdapter2 and shows the total. goods,
 * countPrice and adapter are shared by the background load, the listeners and doCount.
 */
package com.belvirix.bbk.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirix.bbk.activity.OrderConfirmationActivity;
import com.belvirix.bbk.adapter.ShopCarAdapter2;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.GoodsSQL;
import com.belvirix.bbk.sqlite.DatabaseService;
import com.belvirix.rongcheng.R;
import com.zthdev.annotation.BindID;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.fragment.ZDevFragment;
import com.zthdev.util.AsyncExecutor;
import com.zthdev.util.ZDevBeanUtils;
import com.zthdev.util.ZDevStringUtils;

import java.util.List;

public class ShoppingCarFragment extends ZDevFragment {
  @BindID(id = R.id.listView)
  private ListView listView;
  /**
   * Null until the first load; replaced on every resume.
   */
  private List<GoodsSQL> goods;
  /**
   * Sum of price × number over items whose ischeck is 1, passed through getDecimal with 2. For
   * example, 2 × 3.5 plus 1 × 10 gives 17.0.
   */
  private double countPrice = 0;
  @BindID(id = R.id.shopcar_count)
  private TextView shopcar_count;
  @BindID(id = R.id.all_checked_btn)
  private CheckBox all_checked_btn;
  @BindID(id = R.id.buy_btn)
  private Button buy_btn;

  /**
   * Public and built with this fragment passed in; null until a load succeeds.
   */
  public ShopCarAdapter2 adapter;

  @Override
  public int initLayoutView() {
    return R.layout.fragment_shopcar;
  }

  @Override
  public void initData() {

  }
  
  @Override
  public void onResume(){
    super.onResume();
    // Loading here rather than in initData means database changes made while this screen was away
    // show up when it returns.
    getData();
  }

  @Override
  public void initViewListener() {

    buy_btn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        Intent intent = new Intent(getActivity(), OrderConfirmationActivity.class);
        // adapter is created only after a successful load in getData, and checkedGoods is read
        // from it; until then there is nothing to buy.
        if (adapter == null) return;
        intent.putExtra("goods", adapter.checkedGoods);
        startActivity(intent);
      }
    });

    all_checked_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A non-null adapter means goods was loaded, since the same successful load sets both.
        if (adapter == null) return;
        DatabaseService dbService = new DatabaseService(getActivity());
        if (isChecked) {
          for (int i = 0; i < goods.size(); i++) {
            GoodsSQL goodSql = goods.get(i);
            goodSql.ischeck = 1;
            // The flag goes to the database as well as to the bean, so the next reload in onResume
            // keeps the selection.
            dbService.setCheck(1, goodSql._ID);
          }
          adapter.notifyDataSetChanged();
        } else {
          for (int i = 0; i < goods.size(); i++) {
            GoodsSQL goodSql = goods.get(i);
            goodSql.ischeck = 0;
            dbService.setCheck(0, goodSql._ID);
          }
          adapter.notifyDataSetChanged();
        }
      }
    });

  }
  
  /**
   * Resets and recomputes the total from goods, so it needs a completed load. Changes to ischeck,
   * price or number reach the label only when this is called.
   */
  public void doCount() {
      countPrice = 0;
      for (int i = 0; i < goods.size(); i++) {
      GoodsSQL goodSql = goods.get(i);
      if (goodSql.ischeck == 1) {
        countPrice = countPrice + goodSql.price * goodSql.number;
      }
    }
    countPrice = ZDevStringUtils.getDecimal(countPrice, 2);
    shopcar_count.setText("合计:" + countPrice);
  }

  /**
   * 获取本地数据
   */
  private void getData() {
    AsyncExecutor asyncExecutor = new AsyncExecutor() {

      @Override
      public Message doBackgroundTask() {
        AppContext app = (AppContext)AppContext.getInstance();
        Message msg = new Message();
        // Starts as FAIL, so a null cursor, a conversion exception or a null list all reach the
        // toast branch.
        msg.what = FAIL;
        DatabaseService dbService = new DatabaseService(getActivity());
        Cursor c = dbService.getData(app.user.regUserId);
        if (c != null) {
          try {
            goods = ZDevBeanUtils.cursor2BeanList(c, GoodsSQL.class);
            c.close();
            if (goods != null) {
              // Same summation as doCount, done here off the main thread; only the foreground step
              // shows the result.
              countPrice = 0;
              for (int i = 0; i < goods.size(); i++) {
                GoodsSQL goodSql = goods.get(i);
                if (goodSql.ischeck == 1) {
                  countPrice = countPrice + goodSql.price * goodSql.number;
                }
              }
              countPrice = ZDevStringUtils.getDecimal(countPrice, 2);
              msg.what = OK;
              return msg;
            }
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
          }
        }
        return msg;
      }

      @Override
      public void doForegroundTask(Message msg) {
        if (msg.what == OK) {
          adapter = new ShopCarAdapter2(ShoppingCarFragment.this, goods);
          listView.setAdapter(adapter);
          shopcar_count.setText("合计:" + countPrice);
        } else {
          // A non-null but empty list still counts as OK and shows an empty list. This toast
          // appears for a null cursor, a failed conversion or a null list.
          NewDataToast.makeText(getActivity(), "购物车还没有商品..").show();
        }
      }
    };

    asyncExecutor.execute();
  }
}
