package com.belvirix.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvirix.bbk.bean.GoodsSQL;
import com.belvirix.bbk.fragment.ShoppingCarFragment;
import com.belvirix.bbk.sqlite.DatabaseService2;
import com.belvirix.rongcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表：勾选、名称、价格、数量。checkedGoods 始终是已勾选的商品
 */
public class ShopCarAdapter2 extends BaseAdapter {

	private ShoppingCarFragment fragment;
	private Context context;
	private List<GoodsSQL> goods;
	public ArrayList<GoodsSQL> checkedGoods = new ArrayList<GoodsSQL>();

	public ShopCarAdapter2(ShoppingCarFragment fragment, List<GoodsSQL> goods) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
		this.goods = goods;
		checkGoods();
	}

	/**
	 * 重算已勾选的商品
	 */
	private void checkGoods() {
		checkedGoods = new ArrayList<GoodsSQL>();
		for (GoodsSQL g : goods) {
			if (g.ischeck == 1) {
				checkedGoods.add(g);
			}
		}
	}

	/**
	 * 全选后刷新：重算已勾选商品与合计
	 */
	@Override
	public void notifyDataSetChanged() {
		checkGoods();
		fragment.doCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcar, parent, false);
		}
		final GoodsSQL good = goods.get(position);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.shopcar_check);
		// 先去掉监听，再设勾选，免得触发
		check.setOnCheckedChangeListener(null);
		check.setChecked(good.ischeck == 1);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int flag = isChecked ? 1 : 0;
				good.ischeck = flag;
				new DatabaseService2(context).setCheck(flag, good._ID);
				checkGoods();
				fragment.doCount();
			}
		});
		((TextView) convertView.findViewById(R.id.shopcar_name)).setText(good.name);
		((TextView) convertView.findViewById(R.id.shopcar_price)).setText("￥" + good.price);
		((TextView) convertView.findViewById(R.id.shopcar_number)).setText("x" + good.number);
		return convertView;
	}
}
