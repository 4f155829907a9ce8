/** Stand-in for the Miaodou door-lock SDK: a virtual key (own code written from its callers). */
package com.hzblzx.miaodou.sdk.core.model;

public class MDVirtualKey {

	public String name;
}
