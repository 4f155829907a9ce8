/*
 * A shopping-cart adapter. Each row shows a checkbox, name, price and count from a stored cart
 * row. Ticking a box writes the flag to the database, rebuilds checkedGoods from resultsList, and
 * calls the fragment's doCount. notifyDataSetChanged does the same rebuild and recount before
 * redrawing.
 */
package com.belvirix.bbk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvirix.bbk.bean.GoodsSQL;
import com.belvirix.bbk.fragment.ShoppingCarFragment;
import com.belvirix.bbk.sqlite.DatabaseService;
import com.belvirix.rongcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表：勾选、名称、价格、数量。checkedGoods 始终是已勾选的商品
 */
public class ShopCarAdapter2 extends ListBaseAdapter<GoodsSQL> {

	private ShoppingCarFragment fragment;
	/**
	 * This list is replaced, not edited, on each rebuild, so a reference taken earlier goes stale.
	 */
	public ArrayList<GoodsSQL> checkedGoods = new ArrayList<GoodsSQL>();

	public ShopCarAdapter2(ShoppingCarFragment fragment, List<GoodsSQL> goods) {
		// The fragment must already be attached, because its activity becomes the context used to
		// inflate rows.
		super(fragment.getActivity(), goods);
		this.fragment = fragment;
		checkGoods();
	}

	/**
	 * 重算已勾选的商品
	 */
	private void checkGoods() {
		checkedGoods = new ArrayList<GoodsSQL>();
		for (GoodsSQL g : resultsList) {
			// Only a flag of 1 counts as checked; 0 or any other value is left out.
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
		// This runs on every refresh through notifyDataSetChanged, not only after select-all.
		fragment.doCount();
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.item_shopcar, convertView, parent);
		final GoodsSQL good = resultsList.get(position);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.shopcar_check);
		// 先去掉监听，再设勾选，免得触发
		check.setOnCheckedChangeListener(null);
		check.setChecked(good.ischeck == 1);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The in-memory item and its stored row get the same flag, so the tick survives a
				// reload of the cart.
				int flag = isChecked ? 1 : 0;
				good.ischeck = flag;
				new DatabaseService(context).setCheck(flag, good._ID);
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
