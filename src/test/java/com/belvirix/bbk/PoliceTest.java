/*
 * Tests paging, pull-to-refresh and empty or failed loads on the police-station list and on the
 * officer list of one station. Both screens use a ZDevListView whose footer text shows the state:
 * "加载更多" while more pages may follow and "已显示全部" once a page comes back short. getCount() includes
 * the footer row, so 21 rows means a page of 20 plus the footer. scrollToFooter() starts a load by
 * laying out the footer, and pullDown() drags the list's parent from the top to refresh.
 */
package com.belvirix.bbk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvirix.bbk.activity.PoliceActivity;
import com.belvirix.bbk.activity.PoliceWorkActivity;
import com.belvirix.bbk.bean.Police;
import com.belvirix.rongcheng.R;
import com.zthdev.custom.view.ZDevListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PoliceTest extends AppTest {

	private static Police.ResultsList row(ZDevListView list, int i) {
		return (Police.ResultsList) list.getItemAtPosition(i);
	}

	private static String footer(ZDevListView list) {
		// The footer view is a TextView, so its text can be read directly.
		return ((TextView) list.footerView).getText().toString();
	}

	/** 滚到底部“加载更多”，布局时列表自己加载下一页 */
	private static void scrollToFooter(ZDevListView list) {
		// getCount() - 1 is the footer's position; idling the main looper lays the footer out, and
		// that layout triggers the load.
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
	}

	/** 列表在顶部时向下拖动 PullRefreshView */
	private static void pullDown(ZDevListView list) {
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		// The pull-to-refresh view is the list's direct parent, so touches go to it and not to the
		// list.
		View pull = (View) list.getParent();
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		// Drags 200 pixels down in 50 ms and releases at the same point.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 250, 0));
	}

	private static PoliceActivity officers(String stationId, String stationName) {
		Intent intent = new Intent(app(), PoliceActivity.class).putExtra("stationId", stationId)
				.putExtra("stationName", stationName);
		return Robolectric.buildActivity(PoliceActivity.class, intent).setup().get();
	}

	@Test
	public void stationsLoadByPagesRefreshAndOpenTheirOfficers() {
		signIn("u-police");
		PoliceWorkActivity activity = Robolectric.setupActivity(PoliceWorkActivity.class);
		ZDevListView list = (ZDevListView) activity.findViewById(R.id.activity_list);
		assertEquals("警务公示", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		waitUntil(() -> list.getAdapter() != null);
		// 20 stations plus the footer.
		assertEquals(21, list.getCount());
		assertEquals("加载更多", footer(list));

		scrollToFooter(list);
		waitUntil(() -> list.getCount() == 26);
		// Row index 20 is the 21st station, the first row of page 2.
		assertEquals("锦城第21警务站", row(list, 20).stationName);
		assertEquals("已显示全部", footer(list));

		// 下拉刷新从第一页重新加载
		pullDown(list);
		// Refresh replaces the rows instead of appending, so the wait is for the count to move
		// away from 26.
		waitUntil(() -> list.getCount() != 26);
		assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
		assertEquals(21, list.getCount());
		assertEquals("s1", row(list, 0).stationId);
		// 之后滚到底部又加载第2页，每个警务站一次
		assertEquals("加载更多", footer(list));
		scrollToFooter(list);
		waitUntil(() -> list.getCount() == 26);
		// After refresh and one more load, s1 to s25 each appear once, in order, so page 2 is not
		// duplicated.
		for (int i = 0; i < 25; i++) {
			assertEquals("s" + (i + 1), row(list, i).stationId);
		}
		assertEquals("已显示全部", footer(list));

		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		// With the selection at 0, child 1 is position 1, the second station.
		list.getChildAt(1).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PoliceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("s2", next.getStringExtra("stationId"));
		assertEquals("锦城第2警务站", next.getStringExtra("stationName"));
	}

	@Test
	public void officersOfTheStationOnlyByPagesAndRefresh() {
		signIn("u-police");
		PoliceActivity activity = officers("s2", "锦城第2警务站");
		ZDevListView list = (ZDevListView) activity.findViewById(R.id.activity_list);
		// The title is the stationName extra followed by "警员".
		assertEquals("锦城第2警务站警员", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(21, list.getCount());

		scrollToFooter(list);
		waitUntil(() -> list.getCount() == 23);
		assertEquals("已显示全部", footer(list));
		// Every officer row belongs to the station passed in, s2.
		for (int i = 0; i < 22; i++) {
			assertEquals("s2", row(list, i).stationId);
			assertEquals("二站民警" + (i + 1), row(list, i).policeName);
		}

		pullDown(list);
		waitUntil(() -> list.getCount() != 23);
		assertEquals(21, list.getCount());
		assertEquals("二站民警1", row(list, 0).policeName);
		scrollToFooter(list);
		waitUntil(() -> list.getCount() == 23);
		assertEquals("二站民警22", row(list, 21).policeName);
	}

	@Test
	public void anEmptyFirstLoadFillsOnRefreshAndAFailedPageIsAskedAgain() throws Exception {
		signIn("u-police");
		// The held backend answers the first load with an empty resultsList, and the list is then
		// hidden. answering() puts api.host back afterwards, so the later pull reaches the normal
		// backend.
		PoliceActivity activity = ScreenKit.answering("{\"header\":{\"state\":\"0000\",\"msg\":\"成功\"},"
				+ "\"data\":{\"resultsList\":[]}}", () -> officers("s2", "锦城第2警务站"), started -> {
				});
		ZDevListView list = (ZDevListView) activity.findViewById(R.id.activity_list);
		assertEquals(View.GONE, list.getVisibility());
		// A refresh after an empty first load shows the list again and fills it.
		pullDown(list);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(21, list.getCount());

		// 第2页没有取到，再加载时仍取第2页
		ScreenKit.answering(null, () -> {
			activity.doLoadMoreData(list);
			return null;
		}, started -> {
		});
		// The retry asks for page 2 again: 23 rows, and row 20 is "二站民警21", the first officer of
		// page 2.
		activity.doLoadMoreData(list);
		waitUntil(() -> list.getCount() == 23);
		assertEquals("二站民警21", row(list, 20).policeName);
	}

	@Test
	public void shortPageEndsLoadingAndNoneHidesTheList() {
		signIn("u-police");
		ZDevListView list = (ZDevListView) officers("s1", "锦城第1警务站").findViewById(R.id.activity_list);
		waitUntil(() -> list.getAdapter() != null);
		// 3 officers plus the footer; a first page shorter than 20 ends loading at once.
		assertEquals(4, list.getCount());
		assertEquals("已显示全部", footer(list));

		// 第3警务站没有警员
		ZDevListView none = (ZDevListView) officers("s3", "锦城第3警务站").findViewById(R.id.activity_list);
		// Station s3 returns no officers, so the wait is for the "暂无数据" toast; the list is then
		// hidden.
		waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, none.getVisibility());
	}
}
