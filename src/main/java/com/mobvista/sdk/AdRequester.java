/*
 * Sends an AdRequest to the ad endpoint and turns the reply into an AdResponse. The request's
 * payload is lowercased and Base64-encoded into a single p parameter. The reply is decoded and
 * parsed as JSON, and adtype and data are read only when status is 200.
 */
package com.mobvista.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.mobvista.sdk.http.HttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequester {
	/**
	 * The field is static, so each new AdRequester replaces the client that every instance uses.
	 */
	private static HttpClient httpClient;

	public AdRequester() {
		httpClient = new HttpClient();
	}

	public final AdResponse requestAd(AdRequest request) throws JSONException, IOException {
		AdResponse response = null;
		String responseString = httpClient.request(ApiConstants.requestUrl,
				buildRequestParams(request));
		// An empty or null reply yields a null response rather than an AdResponse.
		if (!TextUtils.isEmpty(responseString)) {
			// the response body is Base64-encoded JSON
			responseString = new String(Base64.decode(responseString, Base64.DEFAULT));

			JSONObject jso = new JSONObject(responseString);
			// optInt gives 0 when status is missing or not numeric, so adType and data then stay
			// null.
			int status = jso.optInt("status");
			String msg = jso.optString("msg");
			String adType = null;
			Object data = null;
			if (status == 200) {
				adType = jso.optString("adtype");
				data = jso.opt("data");
			}
			response = new AdResponse(status, msg, adType, data);
		}

		return response;
	}

	private Map<String, String> buildRequestParams(AdRequest request) {
		Map<String, String> params = null;
		if (request != null && request.getPayload() != null) {
			params = new HashMap<String, String>(1);
			String payload = request.getPayload().toLowerCase();
			params.put("p",
					Base64.encodeToString(payload.getBytes(), Base64.NO_WRAP));
		}
		return params;
	}

}
