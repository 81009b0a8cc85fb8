package com.mobvista.sdk;

public final class ApiConstants {
	public static final String requestUrl;

	static {
		requestUrl = "http://ads.example/request.php";
	}

}
