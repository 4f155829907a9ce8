/*
 * Smoke tests over many screens. Each one is started through start() with string extras and loaded
 * against the backend, then checked for its title, adapters, downloaded images and the intents its
 * taps start. settle() waits until the app's worker threads have ended, and ScreenKit.refusing()
 * runs a start against a backend that answers every request with state 0001. The last test walks a
 * table of simple screens and checks that each one shows its title and that its back button
 * finishes it.
 */
package com.belvirix.bbk;

import static com.belvirix.bbk.ScreenKit.assertOpens;
import static com.belvirix.bbk.ScreenKit.loaded;
import static com.belvirix.bbk.ScreenKit.settle;
import static com.belvirix.bbk.ScreenKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.belvirix.bbk.activity.*;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.rongcheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppTest {

	private static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent(app(), screen);
		// Extras must come in name, value pairs.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void selectCateShowsTheCategoryGridAndTheAdRows() {
		signIn("u-cate");
		SelectCateActivity1 activity = start(SelectCateActivity1.class, "cate", "1");
		settle();
		// The cate extra "1" gives the "家政服务" title.
		assertEquals("家政服务", text(activity.getWindow().getDecorView(), R.id.head_title));
		assertEquals(View.GONE, activity.findViewById(R.id.show_progressBar).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Row 0 of the list holds the category grid; getView with a null convertView builds that
		// row afresh.
		GridView grid = (GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.gridView);
		assertEquals(4, grid.getAdapter().getCount());
		// Position 1 is the second category, t2.
		grid.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConvenienceDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("t2", detail.getStringExtra("shopTypeId"));
		assertEquals("开锁换锁", detail.getStringExtra("shopTypeName"));
		// The grid row plus two ad rows; the first ad is at index 1.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("周边好店", ((Advertisement.Data) list.getAdapter().getItem(1)).title);
	}

	@Test
	public void selectCateTitlesOtherCatesAndClearsTheAdRowsWhenRefused() throws Exception {
		signIn("u-cate2");
		// With every request refused, only the grid row is left, and the grid has no adapter.
		SelectCateActivity1 activity = ScreenKit.refusing(() -> start(SelectCateActivity1.class, "cate", "2"));
		ListView list = (ListView) activity.findViewById(R.id.listView);
		assertEquals("周边商家", text(activity.getWindow().getDecorView(), R.id.head_title));
		assertEquals(1, list.getAdapter().getCount());
		assertNull(((GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.gridView)).getAdapter());
	}

	@Test
	public void housingShowsTheNewsAndSlideshowAndARowOpensItsDetail() {
		signIn("u-house");
		HousingTransactionsActivity activity = start(HousingTransactionsActivity.class);
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ListView list = (ListView) activity.findViewById(R.id.newinfo_list);
		// The header row at position 0 plus three news rows; loaded() accepts only an 8x8 picture
		// from the backend.
		assertEquals(4, list.getAdapter().getCount());
		View header = list.getAdapter().getView(0, null, list);
		assertTrue(loaded(header, R.id.flow_img));
		// Position 2 is news r2, and its detail opens in OnlineBuyActivity.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(OnlineBuyActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("详情", detail.getStringExtra("head_name"));
		assertEquals("http://203.0.113.10/zhxqnews_api/app/recentDetail.htm?newsId=r2", detail.getStringExtra("url"));
		// Tapping the header starts nothing, but its two buttons open their screens.
		list.performItemClick(header, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertOpens(activity, header, new Object[][] {
				{R.id.allsold_btn, AllSoldActivity.class}, {R.id.goodpolicy_btn, FavouredPolicyActivity.class}});
	}

	@Test
	public void hostsShowTheirFragmentsAndOnlineBuyLoadsItsUrl() {
		signIn("u-hosts");
		PropertyActivity2 property = start(PropertyActivity2.class);
		settle();
		assertEquals("物业管理", text(property.getWindow().getDecorView(), R.id.head_title));
		assertTrue(loaded(property.getWindow().getDecorView(), R.id.flow_img));
		CircleOfFriendsActivity friends = start(CircleOfFriendsActivity.class);
		assertEquals("随拍", text(friends.getWindow().getDecorView(), R.id.plain_text));
		OnlineBuyActivity web = start(OnlineBuyActivity.class, "head_name", "详情", "url",
				"http://203.0.113.10/zhxqnews_api/app/recentDetail.htm?newsId=r1");
		assertEquals("详情", text(web.getWindow().getDecorView(), R.id.head_title));
		// The web view loads the url with the current api.host in place of the host given in the
		// extra.
		assertEquals("http://" + System.getProperty("api.host") + "/zhxqnews_api/app/recentDetail.htm?newsId=r1",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void plainScreensShowTheirTitleAndBackClosesThem() {
		signIn("u-plain");
		// Each row is {screen, title} or {screen, title, extra name, extra value}.
		Object[][] screens = {{SignInActivity.class, "签到"}, {SettingActivity.class, "设置"},
				{OrderConfirmationActivity.class, "确认订单"}, {AllSoldActivity.class, "全部在售"},
				{FavouredPolicyActivity.class, "优惠政策"}, {ClassificationActivity.class, "小区超市"},
				{SecondHandActivity.class, "闲置二手"}, {BillActivity.class, "账单推送"},
				{BorrowGoodsActivity.class, "物品借用"}, {ComplaintActivity.class, "投诉建议"},
				{DepartmentActivity.class, "物业呼叫"}, {EMSActivity.class, "快递收发"},
				{InformActivity.class, "物业通知"}, {RepairsActivity.class, "物业报修"},
				{IntegralGoodsActivity.class, "积分商城"}, {LifeQueryActivity.class, "生活信息查询"},
				{RepairsDetailActivity.class, "报修详情"}, {SuitDetailActivity.class, "投诉详情"},
				{ConvenienceDetailActivity.class, "社区医疗", "shopTypeName", "社区医疗"}};
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = start((Class<Activity>) screen[0],
					screen.length > 2 ? new String[] {(String) screen[2], (String) screen[3]} : new String[0]);
			assertEquals(screen[1], text(activity.getWindow().getDecorView(), R.id.head_title));
			activity.findViewById(R.id.head_return).performClick();
			// The title is the failure message, so a failure names the screen.
			assertTrue(screen[1].toString(), activity.isFinishing());
		}
	}
}
