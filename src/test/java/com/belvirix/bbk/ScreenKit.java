package com.belvirix.bbk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/** Waits, a refusing or held backend for one start, and looks into views. */
final class ScreenKit {

	/** Bodies that the answering backend got, by path. */
	static final Map<String, String> refused = new ConcurrentHashMap<String, String>();

	/** Idles until the app's worker threads ("Thread-N") have ended and what they posted has run. */
	static void settle() {
		while (true) {
			AppTest.waitUntil(() -> workers() == 0);
			ShadowLooper.idleMainLooper();
			if (workers() == 0) {
				return;
			}
		}
	}

	private static long workers() {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && t.getName().matches("Thread-\\d+")).count();
	}

	/** Runs start with api.host at a backend that answers every request with state 0001, then settles. */
	static <T> T refusing(Callable<T> start) throws Exception {
		return answering("{\"header\":{\"state\":\"0001\",\"msg\":\"拒绝\"},\"data\":null}", start, started -> {
		});
	}

	/**
	 * Runs start with api.host at a backend that holds every request until meanwhile has run with what
	 * start gave, then answers body (a null body: the connection closes unanswered), and settles.
	 */
	static <T> T answering(String body, Callable<T> start, Consumer<T> meanwhile) throws Exception {
		CountDownLatch held = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", ex -> {
			refused.put(ex.getRequestURI().getPath(), new String(ex.getRequestBody().readAllBytes(), UTF_8));
			try {
				held.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			if (body != null) {
				ex.sendResponseHeaders(200, body.getBytes(UTF_8).length);
				ex.getResponseBody().write(body.getBytes(UTF_8));
			}
			ex.close();
		});
		server.start();
		String saved = System.getProperty("api.host");
		System.setProperty("api.host", "127.0.0.1:" + server.getAddress().getPort());
		try {
			T result = start.call();
			meanwhile.accept(result);
			held.countDown();
			settle();
			return result;
		} finally {
			System.setProperty("api.host", saved);
			server.stop(0);
		}
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static View withText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** A picture from the backend (8x8), not the 48x48 placeholder or error image. */
	static boolean loaded(View root, int id) {
		ImageView view = (ImageView) root.findViewById(id);
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8;
	}

	/**
	 * Taps each view of root ({id, screen, extra name, value, ...}) and checks the screen that
	 * activity starts and the string extras.
	 */
	static void assertOpens(Activity activity, View root, Object[][] taps) {
		for (Object[] tap : taps) {
			root.findViewById((Integer) tap[0]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(((Class<?>) tap[1]).getName(), started.getComponent().getClassName());
			for (int i = 2; i < tap.length; i += 2) {
				assertEquals(tap[i + 1], started.getStringExtra((String) tap[i]));
			}
		}
	}
}
