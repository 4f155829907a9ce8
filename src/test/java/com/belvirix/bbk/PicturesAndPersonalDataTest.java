/*
 * Tests of the swipeable picture viewer, the route from a home post's first picture into that
 * viewer, and the personal-data screen reached from the My tab. The fling() helper sends down,
 * move and up events 10 ms apart along one horizontal line, so the view flow treats them as a
 * swipe; a negative dx moves to the next picture. The viewer's title reads "N  of  M", where N is
 * 1-based. The personal-data test signs in through the start screen, so the fields shown come from
 * that login.
 */
package com.belvirix.bbk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.activity.PersonalDataActivity;
import com.belvirix.bbk.activity.PicHuaDongActivity;
import com.belvirix.rongcheng.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PicturesAndPersonalDataTest extends AppTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 横向快速滑动：dx < 0 向左 */
	private static void fling(View view, float dx) {
		// All three events share t as their down time and have event times t, t+10 and t+20.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 50, 0));
		// The move stops halfway: with dx = -150 it is at x = 85, and the up event lands at x =
		// 10.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160 + dx / 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160 + dx, 50, 0));
	}

	@Test
	public void picturesOpenOnTheGivenOneAndEachSwitchSetsTheTitle() {
		ArrayList<String> pictures = new ArrayList<String>();
		for (int i = 1; i <= 5; i++) {
			pictures.add("http://203.0.113.10/upload/pic" + i + ".png");
		}
		Intent intent = new Intent(app(), PicHuaDongActivity.class).putExtra("picList", pictures)
				.putExtra("position", 2);
		PicHuaDongActivity activity = Robolectric.buildActivity(PicHuaDongActivity.class, intent).setup().get();
		View flow = activity.findViewById(R.id.main_viewflow);
		fling(flow, -150);
		assertEquals("4  of  5", text(activity, R.id.head_title));
		fling(flow, 150);
		fling(flow, 150);
		assertEquals("2  of  5", text(activity, R.id.head_title));
	}

	@Test
	public void tappingTheHomePostsFirstPictureOpensThePicturesOnIt() {
		signIn("u-post-pictures");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ScreenKit.settle();
		main.findViewById(R.id.img1).performClick();
		// The tap's intent is only recorded, not launched; the viewer is then built from it by
		// hand.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Arrays.asList("http://203.0.113.10/upload/topic1a.png", "http://203.0.113.10/upload/topic1b.png"),
				started.getSerializableExtra("picList"));
		PicHuaDongActivity activity = Robolectric.buildActivity(PicHuaDongActivity.class, started).setup().get();
		fling(activity.findViewById(R.id.main_viewflow), -150);
		// The viewer opens on the first of the two pictures, so one left fling reaches "2  of  2".
		assertEquals("2  of  2", text(activity, R.id.head_title));
	}

	@Test
	public void theMyTabShowsTheSignedInUsersPersonalDataAndEitherButtonCloses() {
		// Logs in through the start screen's real login flow and waits until app().user is set.
		StartTest.typeAndTap("13800000000", "123456");
		waitUntil(() -> app().user != null);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.navig_btn_my).performClick();
		ScreenKit.settle();
		main.findViewById(R.id.my_personaldata).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		PersonalDataActivity activity = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup().get();
		assertEquals("林锦的个人资料", text(activity, R.id.head_title));
		// ids and shown are parallel arrays: view ids[i] must show shown[i], so both must keep the
		// same length.
		int[] ids = {R.id.tx_user, R.id.tx_shouji, R.id.tx_shequ, R.id.tx_loudong, R.id.tx_danyuan, R.id.tx_menpai};
		String[] shown = {"林锦", "13800000000", "锦城花园", "3栋", "1单元", "101"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(activity, ids[i]));
		}
		// The top-right head_service button is hidden on this screen.
		assertEquals(View.GONE, activity.findViewById(R.id.head_service).getVisibility());
		activity.findViewById(R.id.bu_yes).performClick();
		assertTrue(activity.isFinishing());

		// The first instance has already finished, so a second instance is built from the same
		// intent to test the back button on its own.
		PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup().get();
		again.findViewById(R.id.head_return).performClick();
		assertTrue(again.isFinishing());
	}
}
