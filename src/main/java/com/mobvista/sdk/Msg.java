/*
 * Plain holder for a status code and message text, filled in through its setters.
 */
package com.mobvista.sdk;

public class Msg {
	private int status;
	private String msg;

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
