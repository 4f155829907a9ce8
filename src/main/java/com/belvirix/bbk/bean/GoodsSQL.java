/*
 * One row of the shopping-cart table. ischeck is 1 when the item is ticked, as ShopCarAdapter2
 * reads and writes it.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;

/**
 * 购物车表 shoppingcar 的一行
 */
public class GoodsSQL implements Serializable {
	public int _ID;
	public String commodityid;
	public String imagefull;
	public double price;
	public int ischeck;
	public String userid;
	public String name;
	public int number;
	public String properyStr;
	public String shopid;
	public String shopname;
}
