package com.mobvista.sdk;

/**
 * The ad server's answer: status 200 with the ad data, 300 for no ad, 500 with a message.
 */
public final class AdResponse {
	private int status;
	private String message;
	private String adType;
	private Object data;

	public AdResponse(int status, String message, String adType, Object data) {
		this.status = status;
		this.message = message;
		this.adType = adType;
		this.data = data;
	}

	public final int getStatus() {
		return status;
	}

	public final String getMessage() {
		return message;
	}

	public final String getAdType() {
		return adType;
	}

	public final Object getData() {
		return data;
	}
}
