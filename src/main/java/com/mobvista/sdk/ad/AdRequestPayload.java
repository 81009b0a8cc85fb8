/*
 * Extends AdRequest with a list of campaign ids and serialises every request field into one flat
 * JSON object. Device, app and location values come from the inherited getters, and the sign comes
 * from computeSign. The no-argument constructor defaults the ad type to banner.
 */
package com.mobvista.sdk.ad;

import android.os.Build;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdType;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the ad request body as JSON, with the ids of the campaigns already shown.
 */
public final class AdRequestPayload extends AdRequest {

	/**
	 * Raw list expected to hold Long values. A null list is sent as an empty array.
	 */
	private List campaignIds;

	public AdRequestPayload() {
		setAdType(AdType.banner);
	}

	public AdRequestPayload(AdType type) {
		setAdType(type);
	}

	public final void setCampaignIds(List campaignIds) {
		this.campaignIds = campaignIds;
	}

	@Override
	public final String getPayload() {

		JSONObject json = new JSONObject();

		try {
			json.put("appid", getAppId());
			json.put("adtype", getAdType());
			json.put("networktype", getNetworkType());
			json.put("longitude", getLongitude());
			json.put("latitude", getLatitude());
			json.put("osver", Build.VERSION.RELEASE);
			// The SDK version sent is this fixed string, not a value read from the build.
			json.put("sdkver", "1.1.1");
			json.put("imei", getImei());
			json.put("language", getLanguage());
			json.put("screensize", getScreenSize());
			json.put("platform", getPlatform());
			json.put("useragent", getUserAgent());
			json.put("androidid", getAndroidId());
			json.put("orientation", getOrientation());
			json.put("timestamp", getTimestamp());
			json.put("devicemodel", getModel());
			json.put("sign", computeSign());
			json.put("mac", getMacAddress());
			json.put("simoperator", getSimOperator());
			json.put("no", getNetworkOperator());
			json.put("cc", getCountryCode());
			json.put("pn", getPackageName());
			json.put("appvc", getAppVersion());
			json.put("appvn", getVersionName());

			JSONArray ids = new JSONArray();
			if (campaignIds != null) {
				for (Iterator iterator = campaignIds.iterator(); iterator
						.hasNext();) {
					// An element that is not a Long throws ClassCastException. The JSONException
					// handler does not catch it, so it escapes getPayload.
					Long id = (Long) iterator.next();
					ids.put(id.longValue());
				}
			}

			json.put("campaignids", ids);

		} catch (JSONException e) {
			// After a JSONException the partly filled object is still returned, so every field
			// after the failing put is missing.
			e.printStackTrace();
		}

		return json.toString();
	}

}
