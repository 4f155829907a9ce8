package com.belvirix.bbk;

import static org.junit.Assert.fail;

import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.bean.BBKLoginTotal;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.EstateServer;

/**
 * Base of the app's tests: the backend stand-in on api.host, the seeded user, and a wait that runs the
 * main looper while the app's worker threads answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() {
		EstateServer.start();
	}

	protected static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	/** Signs the seeded user in; regUserId names the user, so a new id gets a new day's sign-in. */
	protected static BBKLoginTotal.User signIn(String regUserId) {
		BBKLoginTotal.User user = new BBKLoginTotal.User();
		user.regUserId = regUserId;
		user.remainingIntegral = 10;
		user.userHouse = new BBKLoginTotal.UserHouse();
		user.userHouse.regUserId = regUserId;
		user.userHouse.cellId = "c1";
		user.userHouse.cellName = "锦城花园";
		user.userHouse.numberId = "n1";
		user.userHouse.phone = "028-00000000";
		app().loginInfoUser(user);
		return user;
	}

	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
