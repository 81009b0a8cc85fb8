/*
 * Holds the endpoint address that AdRequester sends every ad request to.
 */
package com.mobvista.sdk;

public final class ApiConstants {
	public static final String requestUrl;

	static {
		requestUrl = "https://ads.example/request.php";
	}

}
