/*
 * Text ad request whose payload carries the same JSON keys as StyledAdRequest's, minus color and
 * style. Its type is set to text.
 */
package com.mobvista.sdk.ad;

import android.os.Build;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdType;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextAdRequest extends AdRequest {

	/**
	 * Sets the ad type to text at construction.
	 */
	public TextAdRequest() {
		super();
		setAdType(AdType.text);
	}
	
	/**
	 * A JSONException stops filling at the failing key, but the partly built object is still
	 * returned as a string.
	 */
	@Override
	public final String getPayload() {
		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put("appid", getAppId());
			jsonData.put("adtype", getAdType());
			jsonData.put("networktype", getNetworkType());
			jsonData.put("longitude", getLongitude());
			jsonData.put("latitude", getLatitude());
			jsonData.put("osver", Build.VERSION.RELEASE);
			jsonData.put("sdkver", "1.1.1");
			jsonData.put("imei", getImei());
			jsonData.put("language", getLanguage());
			jsonData.put("screensize", getScreenSize());
			jsonData.put("platform", getPlatform());
			jsonData.put("useragent", getUserAgent());
			jsonData.put("androidid", getAndroidId());
			jsonData.put("timestamp", getTimestamp());
			jsonData.put("devicemodel", getModel());
			// The sign is computed while the object is being built, before mac and the keys after
			// it are added.
			jsonData.put("sign", computeSign());
			jsonData.put("mac", getMacAddress());
			jsonData.put("orientation", getOrientation());
			jsonData.put("simoperator", getSimOperator());
			jsonData.put("no", getNetworkOperator());
			jsonData.put("cc", getCountryCode());
			jsonData.put("pn", getPackageName());
			jsonData.put("appvc", getAppVersion());
			jsonData.put("appvn", getVersionName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonData.toString();
	}
}
