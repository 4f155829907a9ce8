/*
 * Checks the door-key screens against the keys saved under "keyinfo". The tests cover opening a
 * door from a key and storing that in OpenDoorRecord's Records table, the toast shown for each
 * error code, and the empty states. They also cover the hotline dialog, the apply form, and how
 * the see screen fetches, keeps and clears keys across restarts.
 */
package com.belvirix.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirix.bbk.activity.PushPlateActivity;
import com.belvirix.bbk.activity.PushPlateApplyActivity;
import com.belvirix.bbk.activity.PushPlateSeeActivity;
import com.belvirix.bbk.app.SharedPreferencesConfig;
import com.belvirix.bbk.sqlite.OpenDoorRecord;
import com.belvirix.rongcheng.R;
import com.hzblzx.miaodou.sdk.MiaodouKeyAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class DoorKeysTest extends AppTest {

	/**
	 * One key in the JSON shape that the keys screen reads from "keyinfo": data.resultsList,
	 * holding lock and community fields plus a pid.
	 */
	private static final String ONE_KEY = "{\"data\":{\"resultsList\":[{\"lockName\":\"东门\",\"validity\":\"2030-12-31\","
			+ "\"lockType\":\"1\",\"userId\":\"u1\",\"lockId\":\"L001\",\"community\":\"锦城花园\",\"pid\":\"P001\"}]}}";

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	/** 布局后点第 position 行 */
	private static void tap(ListView list, int position) {
		ShadowLooper.idleMainLooper();
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/**
	 * Counts the rows in Records. The try-with-resources block closes the cursor even if
	 * moveToFirst fails.
	 */
	private static int records(SQLiteDatabase db) {
		try (Cursor c = db.rawQuery("select count(*) from Records", null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/**
	 * Searches depth-first and returns the first TextView whose text equals the given text
	 * exactly, or null if none does.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void tappingAKeyOpensItsDoorAndStoresTheRecord() {
		signIn("u1");
		// The see screen is opened first because it fetches u1's keys and saves them.
		// PushPlateActivity then finds two keys.
		ListView seen = list(Robolectric.setupActivity(PushPlateSeeActivity.class));
		waitUntil(() -> seen.getAdapter() != null);
		PushPlateActivity activity = Robolectric.setupActivity(PushPlateActivity.class);
		ListView keys = list(activity);
		assertEquals("芝麻开门", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		assertEquals(2, keys.getCount());

		// Record times are stored as Unix seconds, so the bounds are taken in seconds too.
		long before = System.currentTimeMillis() / 1000;
		tap(keys, 1);
		SQLiteDatabase db = new OpenDoorRecord(activity).getReadableDatabase();
		waitUntil(() -> records(db) > 0);
		try (Cursor c = db.rawQuery("select doornm, time from Records", null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			// The record stores the tapped key's pid, "P002" for row 1, not its lock name.
			assertEquals("P002", c.getString(0));
			long time = Long.parseLong(c.getString(1));
			assertTrue(time >= before && time <= System.currentTimeMillis() / 1000);
		}
	}

	@Test
	public void eachErrorCodeShowsItsMessage() {
		signIn("u-door");
		// Saving the key directly means this screen does not depend on a fetch.
		SharedPreferencesConfig.saveStringConfig(app(), "keyinfo", ONE_KEY);
		PushPlateActivity activity = Robolectric.setupActivity(PushPlateActivity.class);
		// The agent's static flag is restored in finally, so a failing wait cannot leave later
		// tests without locks in range.
		MiaodouKeyAgent.locksInRange = false;
		try {
			tap(list(activity), 0);
			waitUntil(() -> "附近没有可用设备".equals(toast()));
		} finally {
			MiaodouKeyAgent.locksInRange = true;
		}
		// When no device is in range, no open record is written.
		assertEquals(0, records(new OpenDoorRecord(activity).getReadableDatabase()));

		// codes[i] pairs with messages[i]. -2001, -2007 and 0 all give the same message.
		int[] codes = {-2002, -2001, -2007, 0, -2004, -2006, -2005, -2003};
		String[] messages = {"蓝牙未打开，请重试", "未知错误，请重试", "未知错误，请重试", "未知错误，请重试",
				"与设备建立连接失败，请重试", "与设备断开连接，请重试", "开门失败，请重试", "设备失效，请联系物业"};
		for (int i = 0; i < codes.length; i++) {
			activity.onError(1008, codes[i]);
			assertEquals(messages[i], toast());
		}
		// The toast count is compared, not the last text, because -2008 must show no new toast at
		// all.
		int shown = ShadowToast.shownToastCount();
		activity.onError(1008, -2008);
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void noKeysKeptPromptsAndAnEmptyListSaysNoData() {
		signIn("u-door");
		// With nothing saved under "keyinfo" the list gets no adapter. A saved but empty
		// resultsList also leaves it without an adapter, with a different toast.
		assertNull(list(Robolectric.setupActivity(PushPlateActivity.class)).getAdapter());
		assertEquals("请先查看是否有钥匙", toast());
		SharedPreferencesConfig.saveStringConfig(app(), "keyinfo", "{\"data\":{\"resultsList\":[]}}");
		assertNull(list(Robolectric.setupActivity(PushPlateActivity.class)).getAdapter());
		assertEquals("无数据", toast());
	}

	@Test
	public void hotlineAsksBeforeCallingAndTilesOpenTheirScreens() {
		signIn("u-door");
		PushPlateActivity activity = Robolectric.setupActivity(PushPlateActivity.class);
		View hotline = activity.findViewById(R.id.head_service);
		hotline.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The number in the prompt is the house phone set by signIn.
		assertTrue(withText(dialog.getWindow().getDecorView(), "是否拨打: 028-00000000") != null);
		// Cancel only dismisses the dialog and starts nothing.
		withText(dialog.getWindow().getDecorView(), "取消").performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		hotline.performClick();
		// Confirming starts ACTION_CALL with a tel: URI built from the same house phone.
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打").performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:028-00000000", call.getDataString());

		activity.findViewById(R.id.push_shenqing).performClick();
		assertEquals(PushPlateApplyActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.push_chakan).performClick();
		assertEquals(PushPlateSeeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void applyNeedsNameAndPhoneSendsThemAndShowsTheServerAnswer() throws Exception {
		signIn("u-apply");
		PushPlateApplyActivity activity = Robolectric.setupActivity(PushPlateApplyActivity.class);
		View submit = activity.findViewById(R.id.push_shenqing);
		// The name is checked before the phone, so each tap reports the first empty field.
		submit.performClick();
		assertEquals("姓名不能为空", toast());
		((EditText) activity.findViewById(R.id.edit_xingming)).setText("林小锦");
		submit.performClick();
		assertEquals("手机号码不能为空", toast());
		((EditText) activity.findViewById(R.id.edit_shouji)).setText("13800000000");
		submit.performClick();
		waitUntil(activity::isFinishing);
		assertEquals("申请成功", toast());

		// 申请带上姓名和手机；服务器拒绝时显示其消息
		PushPlateApplyActivity refused = Robolectric.setupActivity(PushPlateApplyActivity.class);
		((EditText) refused.findViewById(R.id.edit_xingming)).setText("林小锦");
		((EditText) refused.findViewById(R.id.edit_shouji)).setText("13800000000");
		// ScreenKit.refused maps the request path to the form body that was sent. The name is
		// checked in its UTF-8 URL-encoded form.
		ScreenKit.refusing(() -> refused.findViewById(R.id.push_shenqing).performClick());
		assertEquals("拒绝", toast());
		String form = ScreenKit.refused.get("/zhxqnews_api/mdLock/applyLock.htm");
		assertTrue(form, form.contains("regUserName=" + URLEncoder.encode("林小锦", "UTF-8")));
		assertTrue(form, form.contains("mobileNo=13800000000"));
		// A refused application keeps the screen open so the user can retry.
		assertFalse(refused.isFinishing());
	}

	@Test
	public void seeKeepsTheKeysListsEachOnceAcrossStartsAndClearsThemWhenNoneAreLeft() {
		signIn("u1");
		ActivityController<PushPlateSeeActivity> see = Robolectric.buildActivity(PushPlateSeeActivity.class).setup();
		ListView keys = list(see.get());
		waitUntil(() -> keys.getAdapter() != null);
		assertEquals(2, keys.getCount());
		// The see screen saves its fetched keys under "keyinfo" as a side effect.
		assertTrue(SharedPreferencesConfig.getStringConfig(app(), "keyinfo").contains("锦城花园3栋单元门"));
		ListAdapter first = keys.getAdapter();
		// The restart triggers a fresh fetch, seen as a new adapter instance. The count stays 2,
		// so the keys are not appended twice.
		see.pause().stop().restart().resume();
		waitUntil(() -> keys.getAdapter() != first);
		assertEquals(2, keys.getCount());

		// 钥匙都收回后，列表和保存的钥匙都清空
		signIn("u-nokeys");
		see.pause().stop().restart().resume();
		waitUntil(() -> "暂无钥匙".equals(toast()));
		assertEquals(0, keys.getCount());
		assertEquals("", SharedPreferencesConfig.getStringConfig(app(), "keyinfo"));
	}
}
