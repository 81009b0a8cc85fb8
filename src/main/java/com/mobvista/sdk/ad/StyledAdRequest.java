/*
 * Ad request that carries a color and a style and serializes itself as a JSON payload. getPayload
 * gathers device, app and location values from AdRequest's getters, adds the two style fields, and
 * returns the object as a string.
 */
package com.mobvista.sdk.ad;

import android.os.Build;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdType;

import org.json.JSONException;
import org.json.JSONObject;

public final class StyledAdRequest extends AdRequest {

	private String color;
	private String style;

	/**
	 * The ad type is set once, at construction.
	 */
	public StyledAdRequest(AdType adType) {
		super();
		setAdType(adType);
	}
	
	public final void setColor(String color) {
		this.color = color;
	}

	public final void setStyle(String style) {
		this.style = style;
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
			// JSONObject.put with a null value removes the key, so an unset color or style is left
			// out of the payload.
			jsonData.put("color", this.color);
			jsonData.put("style", this.style);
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
