/*
 * Walks the app in Robolectric from the welcome screen through sign-in to the main screen,
 * printing each hop and what the screen shows. It asserts nothing and finishes only once every
 * wait succeeds. next builds each activity from the Intent its predecessor started, so each screen
 * opens the way the app launched it.
 */
package com.belvirix.bbk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirix.bbk.activity.LoginActivity;
import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.activity.WelcomeActivity;
import com.belvirix.rongcheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command: the backend stand-in with its seed, then the app as its user meets it: the welcome
 * screen, sign-in with the seeded account, and what the main screen shows.
 */
public class Start extends AppTest {

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		System.out.println(from.getClass().getSimpleName() + " -> " + type.getSimpleName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void start() {
		System.out.println("backend on http://" + System.getProperty("api.host"));
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		LoginActivity login = next(welcome, LoginActivity.class);
		((EditText) login.findViewById(R.id.login_mobile)).setText("13800000000");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		// Sign-in finishes asynchronously, so app().user is awaited before it is read.
		waitUntil(() -> app().user != null);
		System.out.println("signed in: " + app().user.nickName + " (" + app().userHouse.cellName + ")");
		// The integral is captured before the main screen opens so the wait below can see today's
		// sign-in reward raise it.
		int before = app().user.remainingIntegral;
		MainActivity main = next(login, MainActivity.class);
		// This waits for the main screen's loads: the integral has risen, the placeholder 物业通知 has
		// been replaced by a notice, and a post's content is filled in.
		waitUntil(() -> app().user.remainingIntegral > before && !text(main, R.id.infor_text).equals("物业通知")
				&& !text(main, R.id.committee_content).isEmpty());
		System.out.println("title: " + text(main, R.id.head_title));
		System.out.println("first notice: " + text(main, R.id.infor_text));
		System.out.println("first post: " + text(main, R.id.friends_name) + ": " + text(main, R.id.committee_content));
		System.out.println("integral after today's sign-in: " + app().user.remainingIntegral);
	}
}
