/*
 * Exercises the network service classes over HTTP. Most tests call a service against the seeded
 * backend named by the api.host system property and check the parsed header state and records.
 * Write calls given an empty required argument are checked for the server's 0001 refusal, which
 * names that parameter. recorded starts a short-lived HttpServer on a loopback port and points
 * api.host at it through onHost for one call, then returns every parameter that call sent, so
 * tests can check what is sent, left out or signed. The last two tests cover failure: a non-JSON
 * answer and a closed port.
 */
package com.belvirix.bbk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belvirix.bbk.bean.Advertisement;
import com.belvirix.bbk.bean.BBKFriends;
import com.belvirix.bbk.bean.BBKInform;
import com.belvirix.bbk.bean.BBKLoginTotal;
import com.belvirix.bbk.bean.BBKOnlyHeader;
import com.belvirix.bbk.bean.BBKPass;
import com.belvirix.bbk.bean.Police;
import com.belvirix.bbk.bean.Secondhand;
import com.belvirix.bbk.net.service.BBKActiveService;
import com.belvirix.bbk.net.service.BBKBorrowService;
import com.belvirix.bbk.net.service.BBKEMSService;
import com.belvirix.bbk.net.service.BBKFriendsService;
import com.belvirix.bbk.net.service.BBKHappyService;
import com.belvirix.bbk.net.service.BBKInformService;
import com.belvirix.bbk.net.service.BBKLoginService;
import com.belvirix.bbk.net.service.BBKOrderService;
import com.belvirix.bbk.net.service.BBKPrivateLetterService;
import com.belvirix.bbk.net.service.BBKPropertyService;
import com.belvirix.bbk.net.service.BBKRegisterService;
import com.belvirix.bbk.net.service.BBKSecondhand;
import com.belvirix.bbk.net.service.BBKSuggestion;
import com.belvirix.bbk.net.service.PoliceWorkService;
import com.sun.net.httpserver.HttpServer;
import com.zthdev.exception.NetConnectErrorException;
import com.zthdev.util.ZDevMD5Utils;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServicesTest extends AppTest {

	/**
	 * A success answer with a header only and state 0000. It is the canned reply wherever only the
	 * sent parameters matter.
	 */
	private static final String OK = "{\"header\":{\"state\":\"0000\",\"msg\":\"ok\"}}";

	/** 写接口拒绝空值时的回答：说明该参数已带到服务器 */
	private static void refused(String param, BBKOnlyHeader answer) {
		assertEquals("0001", answer.header.state);
		// The message is the parameter name followed by 不能为空, so refused("content", …) expects
		// "content不能为空".
		assertEquals(param + "不能为空", answer.header.msg);
	}

	private static void onHost(String host, Runnable call) {
		// The previous value is restored in finally, so an AssertionError thrown inside call does
		// not leave later tests on the wrong host.
		String before = System.getProperty("api.host");
		System.setProperty("api.host", host);
		try {
			call.run();
		} finally {
			System.setProperty("api.host", before);
		}
	}

	/** 在另一个回环端口上记下请求的查询与表单参数，并回答 answer */
	private static Map<String, String> recorded(String answer, Runnable call) throws Exception {
		// A concurrent map is used because the handler fills it on the server's dispatcher thread
		// while the test thread reads it afterwards.
		Map<String, String> params = new ConcurrentHashMap<String, String>();
		// Port 0 lets the system pick a free port, which is read back through
		// getAddress().getPort(). A backlog of 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String query = ex.getRequestURI().getRawQuery();
			String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
			// The query and the form body are joined with "&" so GET and POST parameters land in
			// one map; query "a=1" and body "b=2" give "a=1&b=2". Empty pieces, from a missing
			// body or a trailing "&", are skipped below, and a repeated name keeps its last value.
			for (String pair : (query == null ? "" : query + "&").concat(body).split("&")) {
				if (!pair.isEmpty()) {
					int i = pair.indexOf('=');
					// URLDecoder turns percent escapes and "+" back into text, so values like 送货
					// compare as plain strings.
					params.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
				}
			}
			byte[] bytes = answer.getBytes(UTF_8);
			// The exact byte length is sent as the content length, and close ends the exchange.
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
		server.start();
		try {
			// The host is given without a scheme, in the same form api.host is read elsewhere.
			onHost("127.0.0.1:" + server.getAddress().getPort(), call);
		} finally {
			// The server stops with no delay even if call throws; the map is returned only after
			// that.
			server.stop(0);
		}
		return params;
	}

	@Test
	public void activeService() {
		signIn("u-svc");
		refused("activityId", new BBKActiveService().addActivityHeart(""));
	}

	@Test
	public void borrowServicePassFeedsThePassList() {
		BBKBorrowService service = new BBKBorrowService();
		// The pass is created with empty car licence and remark. It must then be the only one
		// listed for the fresh user id u-svc-pass, and it carries a six-digit code assigned by the
		// server.
		assertEquals("0000", service.postPass("13900000009", "12", "n1", "u-svc-pass", "1", "", "").header.state);
		BBKPass passes = service.getfindPassInfoByPage("10", "1", "c1", "", "u-svc-pass", 1);
		assertEquals("0000", passes.header.state);
		assertEquals(1, passes.data.resultsList.size());
		BBKPass.ResultsList pass = passes.data.resultsList.get(0);
		assertEquals("13900000009", pass.mobileNo);
		assertEquals("12", pass.hours);
		assertTrue(pass.passCode.matches("\\d{6}"));
	}

	@Test
	public void emsService() {
		refused("expressId", new BBKEMSService().postShouEMS(""));
	}

	@Test
	public void friendsServiceTopicFeedsTheTopicList() {
		BBKFriendsService service = new BBKFriendsService();
		assertEquals("0000", service.addTopicInfo("1", "谁家的猫？", "u1", "c-svc").header.state);
		BBKFriends friends = service.getFriendsInfo(10, 1, "c-svc");
		assertEquals(1, friends.data.resultsList.size());
		assertEquals("谁家的猫？", friends.data.resultsList.get(0).content);
		// The nickname comes from the seeded profile of u1, not from anything sent with the topic.
		assertEquals("林小锦", friends.data.resultsList.get(0).nickName);
	}

	@Test
	public void happyService() throws Exception {
		Map<String, String> sent = recorded(OK,
				() -> assertEquals("0000", new BBKHappyService().getHappyList(10, 2).header.state));
		// The int arguments 10 and 2 are sent as the strings countPerPages=10 and pageNumbers=2.
		assertEquals("10", sent.get("countPerPages"));
		assertEquals("2", sent.get("pageNumbers"));
	}

	@Test
	public void informServices() {
		BBKInform inform = new BBKInformService().getInformList(10, 1, "c1", "0");
		assertEquals("0000", inform.header.state);
		assertEquals(3, inform.data.resultsList.size());
		assertEquals("本周六上午停水检修", inform.data.resultsList.get(0).title);
		assertEquals(0, new BBKInformService().getInformList(10, 1, "c1", "0", "2").data.resultsList.size());
		// Cell c1 has three notices, so at page size 2 page 2 holds only the third, 消防演练通知.
		inform = new BBKInformService().getInformList(2, 2, "c1");
		assertEquals(1, inform.data.resultsList.size());
		assertEquals("消防演练通知", inform.data.resultsList.get(0).title);
	}

	@Test
	public void loginService() {
		BBKLoginTotal login = new BBKLoginService().userLogin("13800000000", "123456");
		assertEquals("0000", login.header.state);
		assertEquals("u1", login.data.regUserId);
		assertEquals("锦城花园", login.data.userHouse.cellName);
		login = new BBKLoginService().userLogin("13800000000", "654321");
		assertEquals("手机号或密码错误", login.header.msg);
		// A wrong password yields the server's message and null data rather than an exception.
		assertNull(login.data);
	}

	@Test
	public void orderService() {
		refused("content", new BBKOrderService().addCelebrationInfo("u1", "", "2026-05-01 10:00", "c1"));
	}

	@Test
	public void privateLetterService() {
		refused("mobile", new BBKPrivateLetterService().addprivateLetter("u1", "", "你好"));
	}

	@Test
	public void propertyService() {
		Advertisement ads = new BBKPropertyService().getAdvertisementList("c1", "1141793407977800");
		assertEquals("0000", ads.header.state);
		assertEquals(2, ads.data.size());
		assertEquals("物业服务热线", ads.data.get(0).title);
		// imgUrlFull is checked as a complete URL, host included.
		assertEquals("http://203.0.113.10/upload/ad_wuye1.png", ads.data.get(0).imgUrlFull);
	}

	@Test
	public void registerService() {
		BBKLoginTotal user = new BBKRegisterService().getUserInfo("u1");
		assertEquals("0000", user.header.state);
		assertEquals("13800000000", user.data.mobileNo);
	}

	@Test
	public void secondhandService() {
		Secondhand page = new BBKSecondhand().getfindBusinessInfoByPage("1", 2);
		assertEquals(1, page.data.resultsList.size());
		assertEquals("书桌一张", page.data.resultsList.get(0).title);
	}

	@Test
	public void suggestionService() {
		refused("content", new BBKSuggestion().getSuggestion("u1", ""));
	}

	@Test
	public void policeWorkService() {
		Police officers = new PoliceWorkService().getStationPolice("10", 1, "s1");
		assertEquals(3, officers.data.resultsList.size());
		assertEquals("一站民警1", officers.data.resultsList.get(0).policeName);
		Police stations = new PoliceWorkService().getPoliceStations("10", 3);
		// At 10 per page, page 3 starts at the 21st station, which matches its name, and holds the
		// remaining 5.
		assertEquals(5, stations.data.resultsList.size());
		assertEquals("锦城第21警务站", stations.data.resultsList.get(0).stationName);
	}

	@Test
	public void optionalParametersLeftOutWhenEmpty() throws Exception {
		BBKBorrowService borrow = new BBKBorrowService();
		Map<String, String> sent = recorded(OK, () -> borrow.postPass("139", "24", "n1", "u1", "1", "川A12345", "送货"));
		assertEquals("川A12345", sent.get("carLicense"));
		assertEquals("送货", sent.get("remark"));
		Map<String, String> signed = new HashMap<String, String>(sent);
		signed.remove("sign");
		// The sign must equal the MD5 of every other sent parameter with the sign key, so sign is
		// removed from the copy before recomputing.
		assertEquals(ZDevMD5Utils.getMd5("YOUR_SIGN_KEY", signed), sent.get("sign"));
		// Both an empty and a null optional argument leave the parameter out entirely.
		sent = recorded(OK, () -> borrow.postPass("139", "24", "n1", "u1", "1", "", null));
		assertFalse(sent.containsKey("carLicense"));
		assertFalse(sent.containsKey("remark"));

		BBKPropertyService property = new BBKPropertyService();
		assertEquals("c1", recorded(OK, () -> property.getAdvertisementList("c1", "t")).get("cellId"));
		// The property calls leave out cellId, userRecontent, password and oldPassword when they
		// are empty, while nickName is still sent.
		assertFalse(recorded(OK, () -> property.getAdvertisementList("", "t")).containsKey("cellId"));
		assertEquals("很好", recorded(OK, () -> property.pingJia("很好", "w1", "5")).get("userRecontent"));
		assertFalse(recorded(OK, () -> property.pingJia("", "w1", "5")).containsKey("userRecontent"));
		sent = recorded(OK, () -> property.modifyMyinfo("u1", "小锦", "new", "old"));
		assertEquals("new", sent.get("password"));
		assertEquals("old", sent.get("oldPassword"));
		sent = recorded(OK, () -> property.modifyMyinfo("u1", "小锦", "", ""));
		assertFalse(sent.containsKey("password"));
		assertFalse(sent.containsKey("oldPassword"));
		assertEquals("小锦", sent.get("nickName"));
	}

	@Test
	public void answerNotJsonGivesNull() throws Exception {
		// A body that is not JSON makes userLogin return null instead of throwing.
		recorded("<html>服务器维护中</html>", () -> assertNull(new BBKLoginService().userLogin("13800000000", "123456")));
	}

	@Test
	public void unreachableServerThrowsNetConnectError() throws Exception {
		// Binding to port 0 and closing again yields a loopback port with nothing listening, so
		// the connection is refused.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = socket.getLocalPort();
		socket.close();
		onHost("127.0.0.1:" + port, () -> {
			try {
				new BBKSecondhand().getfindBusinessInfoByPage("10", 1);
				// Reaching this line fails the test; the empty catch is the passing path.
				fail("no NetConnectErrorException");
			} catch (NetConnectErrorException expected) {
			}
		});
	}
}
