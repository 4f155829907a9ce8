/*
 * A key record whose fields are set only by the constructor and then exposed through getters.
 */
package com.belvirix.bbk.bean;

/**
 * 钥匙
 */
public class ListKtyBeen {
	private String lockName;
	private String validity;
	private String lockType;
	private String userId;
	private String lockId;
	private String community;
	private String pid;

	/**
	 * The argument order follows the fields. All seven are strings, so swapping two of them still
	 * compiles.
	 */
	public ListKtyBeen(String lockName, String validity, String lockType, String userId,
			String lockId, String community, String pid) {
		this.lockName = lockName;
		this.validity = validity;
		this.lockType = lockType;
		this.userId = userId;
		this.lockId = lockId;
		this.community = community;
		this.pid = pid;
	}

	/**
	 * Getter names do not always match the fields: getName returns lockName, getUser_id returns
	 * userId, and getLock_id returns lockId.
	 */
	public String getName() {
		return lockName;
	}

	public String getValidity() {
		return validity;
	}

	public String getLockType() {
		return lockType;
	}

	public String getUser_id() {
		return userId;
	}

	public String getLock_id() {
		return lockId;
	}

	public String getCommunity() {
		return community;
	}

	public String getPid() {
		return pid;
	}
}
