/*
 * Tests the push receiver. push() sends a broadcast with a title, a content text and a
 * custom_content JSON, then reads notification 1000: its title and text, that only one
 * notification exists, and that its PendingIntent holds two intents. The first intent is
 * MainActivity with FLAG_ACTIVITY_CLEAR_TASK; the second is the screen chosen by the JSON's "type"
 * and is returned to the caller. Unknown types, text that is not JSON, missing keys and a null
 * custom_content all open WelcomeActivity. "clearCache" also signs the user out and finishes open
 * screens.
 */
package com.belvirix.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvirix.bbk.activity.EMSActivity;
import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.activity.OnlineBuyActivity;
import com.belvirix.bbk.activity.OrderConfirmationActivity;
import com.belvirix.bbk.activity.RepairsDetailActivity;
import com.belvirix.bbk.activity.SuitDetailActivity;
import com.belvirix.bbk.activity.WelcomeActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {

	/** 发出推送广播，返回通知 1000 的两个 Intent：重启的 MainActivity 与其上打开的页面 */
	private static Intent push(String title, String content, String custom) {
		Intent broadcast = new Intent(XGPushBaseReceiver.ACTION);
		broadcast.putExtra("title", title);
		broadcast.putExtra("content", content);
		broadcast.putExtra("custom_content", custom);
		app().sendBroadcast(broadcast);
		waitUntil(() -> true);
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Every push uses id 1000, so a new one replaces the last and the count stays 1 even
		// across the many pushes of one test.
		Notification n = shadowOf(nm).getNotification(1000);
		assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(content, n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(1, shadowOf(nm).size());
		// The saved intents are the array the PendingIntent was built from, in launch order.
		Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
		assertEquals(2, intents.length);
		assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
		// Checks only the CLEAR_TASK bit; other flags may also be set.
		assertTrue((intents[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		return intents[1];
	}

	private static void opens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void noticeMessageOpensItsPageOverMain() {
		Intent open = push("物业通知", "本周六停水", "{\"type\":\"notice\",\"url\":\"app/newsDetail.htm?newsId=d1\"}");
		opens(OnlineBuyActivity.class, open);
		assertEquals("物业通知", open.getStringExtra("head_name"));
		// The relative url in the JSON is joined to the news API base.
		assertEquals("http://203.0.113.11/zhxqnews_api/app/newsDetail.htm?newsId=d1", open.getStringExtra("url"));
	}

	@Test
	public void eachTypeOpensItsScreen() {
		opens(EMSActivity.class, push("快递", "到了", "{\"type\":\"express\"}"));
		Intent repair = push("报修", "已处理", "{\"type\":\"repair\",\"id\":\"r7\"}");
		opens(RepairsDetailActivity.class, repair);
		// Both repair and complaint ids travel in the "repairWorkId" extra.
		assertEquals("r7", repair.getStringExtra("repairWorkId"));
		Intent suit = push("投诉", "已处理", "{\"type\":\"suit\",\"id\":\"s8\"}");
		opens(SuitDetailActivity.class, suit);
		assertEquals("s8", suit.getStringExtra("repairWorkId"));
		// 其他类型、非 JSON、缺键、无自定义内容：欢迎页
		opens(WelcomeActivity.class, push("a", "b", "{\"type\":\"other\"}"));
		opens(WelcomeActivity.class, push("a", "b", "not json"));
		// A repair without an "id" falls back to the welcome screen.
		opens(WelcomeActivity.class, push("a", "b", "{\"type\":\"repair\"}"));
		opens(WelcomeActivity.class, push("a", "b", "{\"url\":\"x\"}"));
		opens(WelcomeActivity.class, push("a", "b", null));
	}

	@Test
	public void clearCacheSignsOutAndClosesScreens() {
		signIn("u-push");
		Activity open = Robolectric.setupActivity(OrderConfirmationActivity.class);
		opens(WelcomeActivity.class, push("清除缓存", "请重新登录", "{\"type\":\"clearCache\"}"));
		assertNull(app().user);
		// The screen that was open when the push arrived is finished.
		assertTrue(open.isFinishing());
	}
}
