/*
 * Robolectric tests of the visitor-pass screen. Each test signs in as its own user, opens the
 * screen, publishes a phone number, and reopens the screen to check the list of earlier passes; a
 * further test checks that the My tab links to this screen. The open() and publish() helpers both
 * block until the latest dialog is dismissed, so the assertions that follow see the finished
 * request. The second open in the first test expects the pass stored by the first publish to come
 * back for the same user.
 */
package com.belvirix.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.activity.PassActivity;
import com.belvirix.bbk.bean.BBKPass;
import com.belvirix.rongcheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PassTest extends AppTest {

	/** 打开发布页并等到已发布的放行单加载完 */
	private static PassActivity open() {
		PassActivity activity = Robolectric.setupActivity(PassActivity.class);
		// Relies on the screen showing a dialog while it loads, because getLatestDialog() has
		// nothing to return otherwise; the wait ends once that dialog is dismissed.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	private static String heading(PassActivity activity) {
		return ((TextView) activity.findViewById(R.id.textView_title)).getText().toString();
	}

	private static ListView passes(PassActivity activity) {
		return (ListView) activity.findViewById(R.id.pass_listView);
	}

	private static void publish(PassActivity activity, String phone) {
		((EditText) activity.findViewById(R.id.tell_phone)).setText(phone);
		// head_service is the publish button here.
		activity.findViewById(R.id.head_service).performClick();
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aPublishedPassIsListedWhenTheScreenOpensAgain() {
		signIn("u-pass");
		PassActivity activity = open();
		assertEquals("发布访客通行证", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		// A new user has no passes, so the heading stays empty and no adapter is set.
		assertEquals("", heading(activity));
		assertNull(passes(activity).getAdapter());

		publish(activity, "13900000009");
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		// After a successful publish the phone field is cleared.
		assertEquals("", ((EditText) activity.findViewById(R.id.tell_phone)).getText().toString());

		// A fresh activity instance makes the screen load its list from the backend again.
		PassActivity again = open();
		assertEquals("我过去发布的放行单", heading(again));
		assertEquals(1, passes(again).getCount());
		BBKPass.ResultsList pass = (BBKPass.ResultsList) passes(again).getItemAtPosition(0);
		assertEquals("13900000009", pass.mobileNo);
		// Only the phone number is entered, so the hours value and the six-character code must
		// come from the server's answer.
		assertEquals("24", pass.hours);
		assertEquals(6, pass.passCode.length());
	}

	@Test
	public void anEmptyPhoneIsRefusedWithTheServerMessage() {
		signIn("u-pass-refused");
		publish(open(), "");
		assertEquals("mobileNo不能为空", ShadowToast.getTextOfLatestToast());
		// A refused publish stores nothing, so a reopened screen still shows an empty heading.
		assertEquals("", heading(open()));
	}

	@Test
	public void theMyTabOpensThePassScreen() {
		signIn("u-pass-tab");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.navig_btn_my).performClick();
		// settle() waits for the app's worker threads to end before the taps, so the My page has
		// finished loading.
		ScreenKit.settle();
		ScreenKit.assertOpens(main, main.getWindow().getDecorView(), new Object[][] {{R.id.my_pass, PassActivity.class}});
	}
}
