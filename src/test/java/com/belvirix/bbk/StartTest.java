/*
 * Tests sign-in, its persistence and logout through the UI. typeAndTap fills and taps the login
 * form. restart builds a fresh AppContext over the same base context, so only what was saved
 * survives. welcomeGoesTo reports which screen the welcome activity routes to, which is the main
 * screen only while a user is kept.
 */
package com.belvirix.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvirix.bbk.activity.LoginActivity;
import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.activity.WelcomeActivity;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.app.SharedPreferencesConfig;
import com.belvirix.rongcheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	static LoginActivity typeAndTap(String mobile, String password) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	/** A new application state built only from what SharedPreferencesConfig kept. */
	private static AppContext restart() {
		// An anonymous subclass with an initializer reaches the protected attachBaseContext.
		// Attaching before onCreate lets it read the same saved preferences as app().
		AppContext restarted = new AppContext() {
			{
				attachBaseContext(app().getBaseContext());
			}
		};
		restarted.onCreate();
		return restarted;
	}

	private static String welcomeGoesTo() {
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		// The welcome screen finishes itself as soon as it routes onward.
		assertTrue(welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void goodCredentialsKeepTheUserAcrossARestart() {
		LoginActivity login = typeAndTap("13800000000", "123456");
		waitUntil(() -> app().user != null);
		assertEquals("u1", app().user.regUserId);
		assertEquals("c1", app().userHouse.cellId);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());

		AppContext restarted = restart();
		assertEquals("u1", restarted.user.regUserId);
		assertEquals("锦城花园", restarted.userHouse.cellName);
		assertEquals(MainActivity.class.getName(), welcomeGoesTo());
	}

	@Test
	public void wrongCredentialsShowTheServersMessage() {
		LoginActivity login = typeAndTap("13800000000", "654321");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(app().user);
		assertNull(shadowOf(login).getNextStartedActivity());
		// A refused login leaves the saved user empty, so a restart would not sign anyone in.
		assertEquals("", SharedPreferencesConfig.getStringConfig(app(), "user"));
	}

	@Test
	public void anEmptyFieldIsRefusedAndNothingSent() throws Exception {
		String[][] tries = {{"", "123456"}, {"13800000000", ""}};
		for (String[] t : tries) {
			LoginActivity login = typeAndTap(t[0], t[1]);
			assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
			// The pause gives any request that was sent time to answer, and waitUntil(() -> true)
			// runs pending work before the check.
			Thread.sleep(500);
			waitUntil(() -> true);
			assertNull(shadowOf(login).getNextStartedActivity());
		}
		// an answer from the server would have toasted again
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(app().user);
	}

	@Test
	public void logoutFromTheHeaderForgetsTheUser() {
		// With no user signed in yet, the welcome screen routes to login.
		assertEquals(LoginActivity.class.getName(), welcomeGoesTo());
		signIn("u-logout");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View service = main.findViewById(R.id.head_service);
		main.findViewById(R.id.navig_btn_my).performClick();
		// head_service is checked visible once the My tab is selected.
		assertEquals(View.VISIBLE, service.getVisibility());
		service.performClick();
		assertNull(app().user);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Logout also clears the saved user, so a restart keeps none.
		assertNull(restart().user);
		assertEquals(LoginActivity.class.getName(), welcomeGoesTo());
	}
}
