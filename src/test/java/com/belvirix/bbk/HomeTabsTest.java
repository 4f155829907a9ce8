/*
 * Checks the home, life and property tabs of MainActivity. The tests cover the ad carousel and its
 * "main" entry in the "slideCache" cache, the home teaser texts and images, and the activity and
 * extras that each tile starts. They also check that ads or error pages arriving late, empty or
 * malformed leave the tabs as they were.
 */
package com.belvirix.bbk;

import static com.belvirix.bbk.ScreenKit.assertOpens;
import static com.belvirix.bbk.ScreenKit.loaded;
import static com.belvirix.bbk.ScreenKit.settle;
import static com.belvirix.bbk.ScreenKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.belvirix.bbk.activity.*;
import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.bbk.fragment.LifeServiceFragment;
import com.belvirix.rongcheng.R;
import com.zthdev.app.ZDevCaches;
import com.zthdev.custom.view.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

public class HomeTabsTest extends AppTest {

	/**
	 * The home and life tabs both keep their ads under key "main" of "slideCache", so this reads
	 * whichever tab wrote last.
	 */
	private static Advertisement cachedAds() {
		return (Advertisement) ZDevCaches.get(app(), "slideCache").getObject("main");
	}

	/** Taps a bottom button and answers the tab it adds. */
	private static View tab(MainActivity activity, int button) {
		activity.findViewById(button).performClick();
		settle();
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.main_content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void homeCarouselShowsTheCacheFirstThenTheServersAds() throws Exception {
		signIn("u-carousel");
		Advertisement cached = new Advertisement();
		Advertisement.Data ad = new Advertisement.Data();
		ad.imgUrlFull = "http://203.0.113.10/gone/old.png";
		ad.title = "旧广告";
		cached.data = new ArrayList<Advertisement.Data>();
		cached.data.add(ad);
		ZDevCaches.get(app(), "slideCache").put("main", cached);
		// When the request is refused, the carousel shows the single cached ad, and the cache is
		// left as it was.
		MainActivity refused = ScreenKit.refusing(() -> Robolectric.setupActivity(MainActivity.class));
		assertEquals(1, ((ViewFlow) refused.findViewById(R.id.main_viewflow)).getChildCount());
		assertEquals("旧广告", cachedAds().data.get(0).title);

		MainActivity online = Robolectric.setupActivity(MainActivity.class);
		settle();
		// Once the request succeeds, the server's two ads replace the cached one.
		assertEquals(2, cachedAds().data.size());
		assertEquals("锦城花园欢迎您", cachedAds().data.get(0).title);
		assertTrue(loaded(online.findViewById(R.id.main_viewflow), R.id.flow_img));
	}

	@Test
	public void homeShowsTheFirstPostNoticeAndTeasers() {
		signIn("u-home");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		settle();
		View home = activity.getWindow().getDecorView();
		assertEquals("阿花", text(home, R.id.friends_name));
		assertEquals("小区的樱花开了，楼下很好看。", text(home, R.id.committee_content));
		// The time is shown relative to now, so only its "天前" ending is fixed.
		assertTrue(text(home, R.id.committee_time).endsWith("天前"));
		assertTrue(loaded(home, R.id.avatar) && loaded(home, R.id.img1) && loaded(home, R.id.img2));
		assertEquals("本周六上午停水检修", text(home, R.id.infor_text));
		assertEquals("锦城鲜果铺", text(home, R.id.cell_name));
		assertEquals("新鲜水果，小区内送货上门。", text(home, R.id.content));
		assertTrue(loaded(home, R.id.img_logo));
		assertEquals("九成新儿童自行车", text(home, R.id.build_name));
		assertEquals("孩子长大了，低价转让。", text(home, R.id.build_content));
		assertTrue(loaded(home, R.id.build_img));
	}

	@Test
	public void homeTilesOpenTheirScreens() {
		signIn("u-tiles");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Each row holds a view id, the activity it must start, and then any number of extra key
		// and value pairs the intent must carry.
		assertOpens(activity, activity.getWindow().getDecorView(), new Object[][] {
				{R.id.friends_linearlayout, CircleOfFriendsActivity.class},
				{R.id.newhouse_infor, SecondHandActivity.class},
				{R.id.secondhand_exchange, HousingTransactionsActivity.class},
				{R.id.kuaisong, ClassificationActivity.class},
				{R.id.inform_linear, InformActivity.class, "isCommittee", "0"},
				{R.id.main_zhimakaimen, PushPlateActivity.class},
				{R.id.main_shenghuoxinxi, LifeQueryActivity.class},
				{R.id.main_wuyeguanli, PropertyActivity2.class},
				{R.id.main_linlihudong, CircleOfFriendsActivity.class},
				{R.id.life_jiazheng, ConvenienceDetailActivity.class, "shopTypeId", "1141796714105400",
						"shopTypeName", "家政服务"},
				{R.id.main_zhoubianshangquan, SelectCateActivity1.class, "cate", "1"},
				{R.id.main_xiaoquchaoshi, ClassificationActivity.class},
				{R.id.main_jifenshangcheng, IntegralGoodsActivity.class}});
	}

	@Test
	public void lifeTabShowsItsAdsKeepsThemAsTheCacheAndOpensItsScreens() {
		signIn("u-life");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		settle();
		View life = tab(activity, R.id.navig_btn_house);
		assertTrue(loaded(life, R.id.flow_img));
		// Opening the life tab overwrites the "main" cache entry with its own ads.
		assertEquals("家政保洁", cachedAds().data.get(0).title);
		assertOpens(activity, life, new Object[][] {
				{R.id.life_yiliao, ConvenienceDetailActivity.class, "shopTypeId", "1141776142300300",
						"shopTypeName", "社区医疗"},
				{R.id.life_tuangou, ClassificationActivity.class},
				{R.id.life_zushou, HousingTransactionsActivity.class},
				{R.id.life_ershou, SecondHandActivity.class},
				{R.id.life_bianming, SelectCateActivity1.class, "cate", "1"}});
	}

	@Test
	public void propertyTabShowsItsAdsAndOpensItsScreens() {
		signIn("u-property");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View property = tab(activity, R.id.btn_wuye);
		assertTrue(loaded(property, R.id.flow_img));
		assertOpens(activity, property, new Object[][] {
				{R.id.main_wuyetongzhi, InformActivity.class, "isCommittee", "0"},
				{R.id.main_wuyebaoxiu, RepairsActivity.class},
				{R.id.main_zhangdantuisong, BillActivity.class},
				{R.id.main_wuyehujiao, DepartmentActivity.class},
				{R.id.main_wupinzupin, BorrowGoodsActivity.class},
				{R.id.main_kuaidishoufa, EMSActivity.class},
				{R.id.main_tousujianyi, ComplaintActivity.class},
				{R.id.main_jingwugongshi, PoliceWorkActivity.class}});
	}

	@Test
	public void adsAfterLeavingWithoutDataOrAsAnErrorPageLeaveTheTabsAlone() throws Exception {
		signIn("u-late-ads");
		// A successful answer carrying one ad with an empty image URL.
		String ads = "{\"header\":{\"state\":\"0000\",\"msg\":\"成功\"},\"data\":[{\"imgUrlFull\":\"\",\"title\":\"迟到\"}]}";
		// 广告到达前已离开：首页和生活，物业管理
		ScreenKit.answering(ads, () -> {
			ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
			main.get().findViewById(R.id.navig_btn_house).performClick();
			ShadowLooper.idleMainLooper();
			return main;
		}, main -> main.pause().stop().destroy());
		ScreenKit.answering(ads, () -> Robolectric.buildActivity(PropertyActivity2.class).setup(),
				property -> property.pause().stop().destroy());

		// 成功却没有广告
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		// A success header with no data field must leave the carousel with no pages.
		ScreenKit.answering("{\"header\":{\"state\":\"0000\",\"msg\":\"成功\"}}", () -> host
				.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LifeServiceFragment())
				.commit(), started -> {
				});
		assertEquals(0, ((ViewFlow) host.findViewById(R.id.main_viewflow)).getChildCount());

		// 首页的二手信息答出错误页
		MainActivity home = ScreenKit.answering("<html>502</html>", () -> Robolectric.setupActivity(MainActivity.class),
				started -> {
				});
		// An HTML error page in place of JSON leaves the second-hand teaser at its layout text.
		assertEquals("闲置二手", text(home.getWindow().getDecorView(), R.id.build_name));
	}
}
