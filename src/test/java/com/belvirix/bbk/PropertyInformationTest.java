/*
 * Tests the news-list screen picked by the typeId extra: the title for each type, paging 20 rows
 * at a time under a slideshow header row, opening a row's detail page, and the empty and
 * network-failure cases. Position 0 is the header and the last position is the footer, so news
 * rows run from 1 to n and getCount() is n + 2. The slideshow ads arrive by a separate request and
 * are cached in ZDevCaches "slideCache" under "infor".
 */
package com.belvirix.bbk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvirix.bbk.activity.LifeQueryActivity;
import com.belvirix.bbk.activity.OnlineBuyActivity;
import com.belvirix.bbk.activity.PropertyInformationActivity;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.bbk.bean.New;
import com.belvirix.rongcheng.R;
import com.zthdev.app.ZDevCaches;
import com.zthdev.custom.view.ViewFlow;
import com.zthdev.custom.view.ZDevListView;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PropertyInformationTest extends AppTest {

	private static PropertyInformationActivity open(String typeId) {
		Intent intent = new Intent(app(), PropertyInformationActivity.class).putExtra("typeId", typeId);
		return Robolectric.buildActivity(PropertyInformationActivity.class, intent).setup().get();
	}

	private static ZDevListView list(PropertyInformationActivity activity) {
		return (ZDevListView) activity.findViewById(R.id.activity_list);
	}

	private static String footer(ZDevListView list) {
		return ((TextView) list.footerView).getText().toString();
	}

	/** 把第 position 行滚到顶部，布局后点它 */
	private static void tap(ZDevListView list, int position) {
		// setSelection puts the row at the top, and idling lays it out. The child index is the
		// position minus the first visible position, and performItemClick goes through the list's
		// item-click listener.
		list.setSelection(position);
		ShadowLooper.idleMainLooper();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	@Test
	public void newsArriveByPagesWithTheAdHeaderAndOpenTheirDetail() {
		signIn("u-news");
		PropertyInformationActivity activity = open("1");
		ZDevListView list = list(activity);
		assertEquals("政策法规", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		waitUntil(() -> list.getAdapter() != null);
		// Header, 20 news rows and the footer.
		assertEquals(22, list.getCount());

		// 滚到底部两次：20、20、5 行，之后不再加载
		list.setSelection(list.getCount() - 1);
		waitUntil(() -> list.getCount() == 42);
		list.setSelection(list.getCount() - 1);
		// Pages of 20, 20 and 5 give 45 rows plus header and footer. The last page is short, so
		// the footer switches to "已显示全部".
		waitUntil(() -> list.getCount() == 47);
		assertEquals("已显示全部", footer(list));
		list.setSelection(list.getCount() - 1);
		waitUntil(() -> true);
		// A further scroll to the footer after a short page requests nothing, so the count stays
		// 47.
		assertEquals(47, list.getCount());
		// Positions 1 to 45 hold issues 1 to 45 in order; position 0 is the header.
		for (int i = 1; i <= 45; i++) {
			assertEquals("政策法规第" + i + "期", ((New.ResultsList) list.getItemAtPosition(i)).title);
		}

		// The ad request runs apart from the news request, so this waits for its result to reach
		// the cache.
		waitUntil(() -> ZDevCaches.get(activity, "slideCache").getObject("infor") != null);
		Advertisement ad = (Advertisement) ZDevCaches.get(activity, "slideCache").getObject("infor");
		assertEquals("政务资讯", ad.data.get(0).title);
		// Tapping the header row starts no activity; the slideshow has one child for the one ad.
		tap(list, 0);
		assertEquals(1, ((ViewFlow) activity.findViewById(R.id.main_viewflow)).getChildCount());
		assertNull(shadowOf(activity).getNextStartedActivity());

		tap(list, 45);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OnlineBuyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("详情", next.getStringExtra("head_name"));
		// The detail url joins the news-detail path with the newsId of row 45.
		assertEquals("http://203.0.113.11/zhxqnews_api/app/newsDetail.htm?newsId=f45", next.getStringExtra("url"));
		// Tapping the footer starts nothing.
		list.performItemClick(list.footerView, 46, list.getItemIdAtPosition(46));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void lifeQueryOpensTheTenderNewsUnderItsTitle() {
		signIn("u-life-query");
		LifeQueryActivity query = Robolectric.setupActivity(LifeQueryActivity.class);
		// The tender-news button opens this screen with the typeId that gives the "招标信息" title.
		query.findViewById(R.id.query_zhaobiao).performClick();
		Intent started = shadowOf(query).getNextStartedActivity();
		PropertyInformationActivity activity = Robolectric.buildActivity(PropertyInformationActivity.class, started)
				.setup().get();
		assertEquals("招标信息", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		ZDevListView list = list(activity);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals("小区绿化改造招标公告", ((New.ResultsList) list.getItemAtPosition(1)).title);
		assertEquals("电梯维保服务招标公告", ((New.ResultsList) list.getItemAtPosition(2)).title);
	}

	@Test
	public void titleFollowsTypeIdAndNoneSaysNoData() {
		signIn("u-news");
		// typeId "0" to "3" map to these titles in array order.
		String[] titles = {"行业动态", "政策法规", "招标信息", "通知公告"};
		for (int t = 0; t < titles.length; t++) {
			assertEquals(titles[t], ((TextView) open("" + t).findViewById(R.id.head_title)).getText().toString());
		}
		ZDevListView three = list(open("0"));
		// typeId 0 has three news rows: 5 = header + 3 + footer.
		waitUntil(() -> three.getCount() == 5);
		assertEquals("已显示全部", footer(three));
		// 没有 typeId 4 的资讯
		ZDevListView none = list(open("4"));
		waitUntil(() -> none.getAdapter() != null);
		// With no news for typeId 4 the adapter is still set, and the footer reads "暂无数据".
		assertEquals("暂无数据", footer(none));
	}

	@Test
	public void failedRequestShowsTheNetworkMessage() throws Exception {
		signIn("u-news");
		String host = System.getProperty("api.host");
		// Binding port 0 takes a free port, and try-with-resources closes it again, so requests to
		// that port are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("api.host", "127.0.0.1:" + closed.getLocalPort());
		}
		try {
			ZDevListView list = list(open("1"));
			// 资讯与广告两个请求都失败
			waitUntil(() -> ShadowToast.shownToastCount() == 2);
			assertEquals("网络连接失败，请检查网络状况...", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertNull(list.getAdapter());
		} finally {
			// Puts the host back even when an assertion fails, so later tests reach the normal
			// backend.
			System.setProperty("api.host", host);
		}
	}
}
