/*
 * Holds the access values and endpoint URLs shared by the service classes, which sign each request
 * with accessId and accessKey and build request paths on httpPrefix.
 */
package com.belvirix.bbk.net.service;

/**
 * The final String fields are compile-time constants, even those built with + from httpPrefix or
 * accessId, so Java copies their values into the classes that read them; after changing one, those
 * classes must be recompiled. countPerPages, default 20, is the exception: it is not final and is
 * read at run time.
 */
public class BLConstant {
	/**
	 * Each service method in this package puts accessId into its parameter map, so it travels with
	 * every request.
	 */
	public static final String accessId = "YOUR_ACCESS_ID";
	/**
	 * accessKey only feeds ZDevMD5Utils.getMd5 and is never put into a parameter map itself.
	 */
	public static final String accessKey = "YOUR_ACCESS_KEY";

	// ----------------------网络接口---------------------------------
	/**
	 * 程序升级接口
	 */
	public static final String updatePath = "http://203.0.113.10/zhxqnews_api/sysUpdate/findSysUpdate.htm?accessId="
			+ accessId + "&sysType=1&sign=YOUR_UPDATE_SIGN";
	/**
	 * 订单提交
	 */
	public static final String orderSubmit = "http://203.0.113.10/zhxqnews_api/order/orderSubmit.htm";
	/**
	 * 修改过期订单状态为 为关闭
	 */
	public static final String updateOrderClose = "http://203.0.113.10/zhxqnews_api/order/updateOrderClose.htm";

	/**
	 * 创建支付宝链接参数接口 URL
	 */
	public static final String createAlipayParams = "http://203.0.113.10/zhxqnews_api/payment/createAlipayParams.htm";

	/**
	 * 查询用户订单 URL
	 */
	public static final String findOrderByPage = "http://203.0.113.10/zhxqnews_api/order/findOrderByPage.htm";
	/*
	 * URL前缀
	 */
	public static final String httpPrefix = "https://203.0.113.10/zhxqnews_api/";
	/**
	 * 用于“停车宝” 订单 <br/>
	 * 支付宝服务器返回前台URL
	 */
	public static final String park_returnurl = httpPrefix + "park_returnurl";
	/**
	 * 用于“停车宝” 订单 <br/>
	 * 支付宝服务器进行异步通知URL
	 */
	public static final String park_notifyurl = httpPrefix + "park_notifyurl";

	/**
	 * 物业账单 <br/>
	 * 支付宝服务器返回前台URL
	 */
	public static final String property_returnurl = httpPrefix
			+ "property_returnurl";
	/**
	 * 物业账单 <br/>
	 * 支付宝服务器进行异步通知URL
	 */
	public static final String property_notifyurl = httpPrefix
			+ "property_notifyurl";
	/**
	 * 账单 <br/>
	 * 支付宝服务器进行异步通知URL
	 */
	public static final String alipayWirelessNotifyByBill = httpPrefix
			+ "payment/alipayWirelessNotifyByBill.htm";
	/**
	 * 用于“精选商品” 订单 <br/>
	 * 支付宝服务器返回前台URL
	 */
	public static final String order_returnurl = httpPrefix
			+ "order_returnurl";
	/**
	 * 用于“精选商品” 订单 <br/>
	 * 支付宝服务器进行异步通知URL
	 */
	public static final String order_notifyurl = httpPrefix + "order_notifyurl";

	/**
	 * 常用空字符串
	 */
	public static final String EMPTY_STRING = "";

	public static final boolean DEFAULT_BOOL = false;

	public static final int ZERO_INT = 0;

	/**
	 * 二手 每页显示条数
	 */
	public static int countPerPages = 20;
	
	/**
	 * 优品商品分类
	 */
	public static final String boutiqueurl = httpPrefix + "commodity/findCommodityClassByPage.htm" ;
	
	/**
	 *  优品商品
	 */
	public static final String boutique_goods_url = httpPrefix + "commodity/findSaleCommodityByPage.htm" ;
	
	/**
	 *  商品介绍 
	 */
	public static final String boutique_goods_detail_url = httpPrefix + "commodity/findCommodityInfoById.htm" ;
	
	/**
	 * Built on httpPrefix like the commodity URLs, so it follows any change to the prefix. The
	 * update and order URLs above spell out their full address and do not.
	 */
	public static final String findCelebrationInfoByPage = httpPrefix + "pass/findCelebrationInfoByPage.htm" ;
}
