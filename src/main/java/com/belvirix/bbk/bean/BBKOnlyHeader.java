/*
 * The common response envelope. The response classes extend it so callers can check header.state
 * and show header.msg.
 */
package com.belvirix.bbk.bean;

import java.io.Serializable;

/**
 * 所有接口返回的信封：header {state, msg}
 */
public class BBKOnlyHeader implements Serializable {

	public Header header;

	public static class Header implements Serializable {
		public String state;
		public String msg;
	}
}
