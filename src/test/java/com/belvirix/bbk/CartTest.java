/*
 * Checks the shopping cart at two levels. The first level is DatabaseService by itself, with
 * duplicate refusal, per-row updates and deletes. The second level is the cart tab in
 * MainActivity, covering its total, its check boxes, the buy button, reloading on resume, and the
 * empty cart. The last test taps buy and select-all before the cart has read the database and
 * expects neither to start anything.
 */
package com.belvirix.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.activity.OrderConfirmationActivity;
import com.belvirix.bbk.bean.GoodsSQL;
import com.belvirix.bbk.fragment.ShoppingCarFragment;
import com.belvirix.bbk.sqlite.DatabaseService;
import com.belvirix.rongcheng.R;
import com.zthdev.util.ZDevBeanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class CartTest extends AppTest {

	/**
	 * Builds a row with only id, user, price, count and check flag set. The name is "商品" followed
	 * by the id, and the image and shop fields stay null.
	 */
	private static GoodsSQL goods(String commodityid, String userid, double price, int number, int ischeck) {
		GoodsSQL g = new GoodsSQL();
		g.commodityid = commodityid;
		g.userid = userid;
		g.name = "商品" + commodityid;
		g.price = price;
		g.number = number;
		g.ischeck = ischeck;
		return g;
	}

	/**
	 * getData leaves closing to the caller, so the cursor is closed here once it has been mapped
	 * to beans.
	 */
	private static List<GoodsSQL> rows(DatabaseService db, String userid) throws Exception {
		Cursor c = db.getData(userid);
		List<GoodsSQL> rows = ZDevBeanUtils.cursor2BeanList(c, GoodsSQL.class);
		c.close();
		return rows;
	}

	@Test
	public void databaseKeepsOneRowPerUserAndCommodity() throws Exception {
		DatabaseService db = new DatabaseService(app());
		assertTrue(db.insert(goods("a", "db1", 2.0, 1, 0)));
		// The duplicate is refused even though its price, number and check flag differ, because
		// isExist matches on commodityid and userid only.
		assertFalse("same user and commodity refused", db.insert(goods("a", "db1", 9.0, 9, 1)));
		assertTrue("another user's kept", db.insert(goods("a", "db2", 2.0, 1, 0)));
		assertTrue(db.insert(goods("b", "db1", 3.0, 1, 0)));
		List<GoodsSQL> mine = rows(db, "db1");
		assertEquals(2, mine.size());
		// The asserts rely on rows coming back in insertion order, so index 0 is commodity "a" at
		// price 2.0.
		assertEquals(2.0, mine.get(0).price, 0);
		int a = mine.get(0)._ID, b = mine.get(1)._ID;

		db.setCheck(1, a);
		db.setNumber(5, a);
		mine = rows(db, "db1");
		assertEquals(1, mine.get(0).ischeck);
		assertEquals(5, mine.get(0).number);
		assertEquals(0, mine.get(1).ischeck);
		assertEquals(1, mine.get(1).number);
		// db2's copy of commodity "a" is untouched because setCheck and setNumber match on _ID,
		// not on commodityid.
		assertEquals(0, rows(db, "db2").get(0).ischeck);
		assertEquals(1, rows(db, "db2").get(0).number);

		db.delete(a);
		mine = rows(db, "db1");
		assertEquals(1, mine.size());
		assertEquals(b, mine.get(0)._ID);
		assertEquals(1, rows(db, "db2").size());
	}

	@Test
	public void cartTabTotalsChecksAndBuys() throws Exception {
		signIn("u-cart");
		DatabaseService db = new DatabaseService(app());
		db.insert(goods("p1", "u-cart", 3.50, 2, 1));
		db.insert(goods("p2", "u-cart", 1.25, 1, 0));
		// p3 belongs to another user and must not reach the signed-in user's list.
		db.insert(goods("p3", "u-other", 100, 1, 1));

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.findViewById(R.id.navig_btn_shoppingcar).performClick();
		// A condition that is already true makes waitUntil idle the main looper exactly once.
		waitUntil(() -> true);
		// The fragment is held in a private field, so reflection is the only way to reach it.
		java.lang.reflect.Field tab = MainActivity.class.getDeclaredField("shopingCarfragment");
		tab.setAccessible(true);
		View cart = ((ShoppingCarFragment) tab.get(activity)).getView();
		ListView list = (ListView) cart.findViewById(R.id.listView);
		TextView count = (TextView) cart.findViewById(R.id.shopcar_count);
		// The adapter is only set once the cart has read its rows.
		waitUntil(() -> list.getAdapter() != null);
		assertEquals("only the signed-in user's goods", 2, list.getAdapter().getCount());
		// Only p1 is checked, so the total is 3.50 × 2 = 7.0, and the unchecked p2 at 1.25 adds
		// nothing.
		assertEquals("合计:7.0", count.getText().toString());

		// 购买只带已勾选的商品
		cart.findViewById(R.id.buy_btn).performClick();
		Intent buy = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderConfirmationActivity.class.getName(), buy.getComponent().getClassName());
		List<?> bought = (List<?>) buy.getSerializableExtra("goods");
		assertEquals(1, bought.size());
		assertEquals("商品p1", ((GoodsSQL) bought.get(0)).name);

		// 勾选第二行：写入数据库并重算合计
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		list.getChildAt(1).findViewById(R.id.shopcar_check).performClick();
		// Checking p2 adds 1.25 × 1, so 7.0 becomes 8.25.
		assertEquals("合计:8.25", count.getText().toString());
		assertEquals(1, rows(db, "u-cart").get(1).ischeck);

		// 全选：先全选再取消，标记写入数据库
		cart.findViewById(R.id.all_checked_btn).performClick();
		// Two taps select all and then clear all, and the second tap writes ischeck 0 for every
		// row.
		cart.findViewById(R.id.all_checked_btn).performClick();
		assertEquals("合计:0.0", count.getText().toString());
		for (GoodsSQL g : rows(db, "u-cart")) {
			assertEquals(0, g.ischeck);
		}
		cart.findViewById(R.id.all_checked_btn).performClick();
		assertEquals("合计:8.25", count.getText().toString());

		// 重新显示时从数据库读回
		Object before = list.getAdapter();
		// The cart only counts as reloaded once the resume has set a new adapter instance.
		controller.pause().resume();
		waitUntil(() -> list.getAdapter() != before);
		assertEquals(1, ((GoodsSQL) list.getAdapter().getItem(0)).ischeck);
		assertEquals(1, ((GoodsSQL) list.getAdapter().getItem(1)).ischeck);
		assertEquals("合计:8.25", count.getText().toString());

		// 清空购物车后：列表为空，合计:0.0
		for (GoodsSQL g : rows(db, "u-cart")) {
			db.delete(g._ID);
		}
		controller.pause().resume();
		// The empty state has to come from the database after the resume, not from the adapter
		// that was already loaded.
		waitUntil(() -> list.getAdapter().getCount() == 0);
		assertEquals("合计:0.0", count.getText().toString());
	}

	@Test
	public void buyAndSelectAllBeforeTheCartHasLoadedDoNothing() throws Exception {
		signIn("u-cart-early");
		// 界面已建好、尚未 onResume 读库
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().get();
		activity.findViewById(R.id.navig_btn_shoppingcar).performClick();
		ShadowLooper.idleMainLooper();
		java.lang.reflect.Field tab = MainActivity.class.getDeclaredField("shopingCarfragment");
		tab.setAccessible(true);
		View cart = ((ShoppingCarFragment) tab.get(activity)).getView();
		cart.findViewById(R.id.buy_btn).performClick();
		cart.findViewById(R.id.all_checked_btn).performClick();
		// Buy started nothing, and select-all also started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		ScreenKit.settle();
	}
}
