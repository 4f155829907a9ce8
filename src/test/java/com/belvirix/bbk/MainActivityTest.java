/*
 * Taps each bottom button of MainActivity in turn and checks that exactly one tab fragment is
 * visible, that it has the expected class, and that the header title changes with it.
 */
package com.belvirix.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.fragment.CircleOfFriendsFragment;
import com.belvirix.bbk.fragment.LifeServiceFragment;
import com.belvirix.bbk.fragment.MainFragment;
import com.belvirix.bbk.fragment.MyFragment;
import com.belvirix.bbk.fragment.PropertyFragment2;
import com.belvirix.bbk.fragment.ShoppingCarFragment;
import com.belvirix.rongcheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

	/**
	 * Reads the six private tab fields by reflection. A field still null, because its tab has
	 * never been opened, is skipped, and a second visible fragment fails the test.
	 */
	private static Fragment shown(MainActivity activity) throws Exception {
		Fragment shown = null;
		for (String name : new String[] {"mainFragment", "lifeServiceFragment", "propertyFragment",
				"circleOfFriendsFragment", "myfragment", "shopingCarfragment"}) {
			java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			Fragment f = (Fragment) field.get(activity);
			if (f != null && !f.isHidden()) {
				assertTrue("one fragment shown", shown == null);
				shown = f;
			}
		}
		return shown;
	}

	@Test
	public void eachBottomButtonShowsItsTabAndTitle() throws Exception {
		signIn("u-tabs");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		TextView title = (TextView) activity.findViewById(R.id.head_title);
		assertTrue(shown(activity) instanceof MainFragment);
		assertEquals("智慧蓉城", title.getText().toString());
		// buttons, tabs and titles are parallel arrays. The last button returns to the home tab,
		// so switching back is checked as well.
		int[] buttons = {R.id.navig_btn_house, R.id.btn_wuye, R.id.navig_btn_friend, R.id.navig_btn_shoppingcar,
				R.id.navig_btn_my, R.id.navig_btn_main};
		Class<?>[] tabs = {LifeServiceFragment.class, PropertyFragment2.class, CircleOfFriendsFragment.class,
				ShoppingCarFragment.class, MyFragment.class, MainFragment.class};
		String[] titles = {"生活", "物业服务", "随拍", "购物车", "我", "智慧蓉城"};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// Idles the main looper once so that the fragment transaction from the click is
			// applied.
			waitUntil(() -> true);
			assertTrue(titles[i], tabs[i].isInstance(shown(activity)));
			assertEquals(titles[i], title.getText().toString());
		}
	}
}
