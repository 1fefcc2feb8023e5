/*
 * Holds a login open id plus an action string and a validation flag, all starting null or false.
 */
package com.mobcent.share.model;

public class PlatformLoginInfoModel {
	private String openId, action;
	private boolean validation;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setValidation(boolean validation) {
		this.validation = validation;
	}
}
