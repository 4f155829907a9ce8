/*
 * Checks the work MainActivity does when it starts, and its header and back handling. On start it
 * sends stored door records and empties them only on success, saves the fetched keys under
 * "keyinfo", gives the daily sign-in point once, and offers an update dialog depending on the
 * installed versionCode. The header buttons depend on the current tab.
 */
package com.belvirix.bbk;

import static com.belvirix.bbk.ScreenKit.refusing;
import static com.belvirix.bbk.ScreenKit.settle;
import static com.belvirix.bbk.ScreenKit.text;
import static com.belvirix.bbk.ScreenKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.belvirix.bbk.activity.LoginActivity;
import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.activity.SettingActivity;
import com.belvirix.bbk.activity.SignInActivity;
import com.belvirix.bbk.app.SharedPreferencesConfig;
import com.belvirix.bbk.sqlite.OpenDoorRecord;
import com.belvirix.rongcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainScreenTest extends AppTest {

	private static String keyinfo() {
		return SharedPreferencesConfig.getStringConfig(app(), "keyinfo");
	}

	/**
	 * Reads the next started intent, so each call checks a different launch.
	 */
	private static String startedBy(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void doorRecordsAreSentAndEmptiedOnlyOnSuccess() throws Exception {
		signIn("u-door");
		SQLiteDatabase db = new OpenDoorRecord(app()).getWritableDatabase();
		// Times are stored as Unix seconds in text form.
		db.execSQL("insert into Records (doornm, time) values (?, ?)", new Object[] {"锦城花园东门", "1735700000"});
		db.execSQL("insert into Records (doornm, time) values (?, ?)", new Object[] {"3栋单元门", "1735786400"});
		refusing(() -> Robolectric.setupActivity(MainActivity.class));
		// A refused upload keeps both rows, so they can be sent again.
		assertEquals(2, DatabaseUtils.queryNumEntries(db, "Records"));
		String form = ScreenKit.refused.get("/zhxqnews_api/mdLock/saveMdOpenHis.htm");
		// Takes the value of the msg field from the form body. It is URL-encoded JSON.
		String msg = form.replaceAll(".*(^|&)msg=([^&]*).*", "$2");
		JSONArray sent = new JSONArray(URLDecoder.decode(msg, StandardCharsets.UTF_8));
		assertEquals(2, sent.length());
		assertEquals("3栋单元门", sent.getJSONObject(1).getString("name"));
		// Seconds × 1000 gives milliseconds, so 1735786400 becomes 1735786400000L, formatted as
		// "yyyy-MM-dd HH:mm" in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1735786400000L)),
				sent.getJSONObject(1).getString("time"));

		Robolectric.setupActivity(MainActivity.class);
		waitUntil(() -> DatabaseUtils.queryNumEntries(db, "Records") == 0);
	}

	@Test
	public void keysAreKeptUnderKeyinfoAndBlankWhenNone() throws Exception {
		signIn("u1");
		// The "旧" value lets the wait detect that the fetch has overwritten the saved keys.
		SharedPreferencesConfig.saveStringConfig(app(), "keyinfo", "旧");
		Robolectric.setupActivity(MainActivity.class);
		waitUntil(() -> !keyinfo().equals("旧"));
		JSONArray keys = new JSONObject(keyinfo()).getJSONObject("data").getJSONArray("resultsList");
		assertEquals("L001", keys.getJSONObject(0).getString("lockId"));
		assertEquals("L002", keys.getJSONObject(1).getString("lockId"));

		signIn("u-nokeys");
		Robolectric.setupActivity(MainActivity.class);
		waitUntil(() -> keyinfo().isEmpty());
	}

	@Test
	public void signInAddsOnePointOnlyOnTheDaysFirstStart() {
		signIn("u-signin");
		Robolectric.setupActivity(MainActivity.class);
		// signIn starts the user at 10 points, so the first start of the day gives 11.
		waitUntil(() -> ShadowToast.showedToast("今日你已经签到"));
		assertEquals(11, app().user.remainingIntegral);

		ShadowToast.reset();
		Robolectric.setupActivity(MainActivity.class);
		settle();
		// A second start for the same user neither shows the toast nor adds a point.
		assertFalse(ShadowToast.showedToast("今日你已经签到"));
		assertEquals(11, app().user.remainingIntegral);
	}

	@Test
	public void updateIsOfferedOnlyWhenTheServersVersionIsNewer() {
		signIn("u-version");
		Robolectric.setupActivity(MainActivity.class);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本"));

		ShadowDialog.reset();
		// With the installed versionCode raised to 2, the next start shows no dialog.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
		Robolectric.setupActivity(MainActivity.class);
		settle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void titleIsHomeWithoutACellName() {
		// An empty cellName falls back to the fixed title "首页".
		signIn("u-nocell").userHouse.cellName = "";
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("首页", text(activity.getWindow().getDecorView(), R.id.head_title));
	}

	@Test
	public void headerButtonsOpenSignInSettingsAndLogin() {
		signIn("u-head");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.head_return).performClick();
		assertEquals(SignInActivity.class.getName(), startedBy(activity));
		// On the user's own tab the header buttons change: head_setting opens settings, and
		// head_service signs the user out and opens login.
		activity.findViewById(R.id.navig_btn_my).performClick();
		activity.findViewById(R.id.head_setting).performClick();
		assertEquals(SettingActivity.class.getName(), startedBy(activity));
		activity.findViewById(R.id.head_service).performClick();
		assertEquals(LoginActivity.class.getName(), startedBy(activity));
		assertNull(app().user);
	}

	@Test
	public void backAsksAndQuitClosesEveryOpenScreen() {
		signIn("u-back");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		SignInActivity other = Robolectric.setupActivity(SignInActivity.class);
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(withText(dialog.getWindow().getDecorView(), "确认是否退出?"));
		withText(dialog.getWindow().getDecorView(), "取消").performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick();
		assertTrue(main.isFinishing());
		// Quitting finishes every open screen, including the separate SignInActivity, not just
		// MainActivity.
		assertTrue(other.isFinishing());
	}
}
