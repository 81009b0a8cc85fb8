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
 * Builds the ad request body as JSON. Most keys are filled from getters with different names.
 */
public final class AdRequestPayload extends AdRequest {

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
			// The key names do not match the getters, for example longitude is given
			// getLatitude(). Any change has to keep what the server expects.
			json.put("networktype", getPlacementId());
			json.put("longitude", getLatitude());
			json.put("latitude", getLongitude());
			json.put("osver", Build.VERSION.RELEASE);
			json.put("sdkver", "1.1.1");
			json.put("imei", getNetwork());
			json.put("language", getIp());
			json.put("screensize", getUserAgent());
			json.put("platform", getPlatform());
			json.put("useragent", getLanguage());
			json.put("androidid", getCountry());
			json.put("orientation", getOrientation());
			json.put("timestamp", getImei());
			json.put("devicemodel", getModel());
			json.put("sign", computeSign());
			json.put("mac", getCarrier());
			json.put("simoperator", getScreenSize());
			json.put("no", getDensity());
			json.put("cc", getConnectionType());
			json.put("pn", getPackageName());
			json.put("appvc", getAppVersion());
			json.put("appvn", getDeviceId());

			// campaignIds must hold Long values. When it is null, an empty array is sent.
			JSONArray ids = new JSONArray();
			if (campaignIds != null) {
				for (Iterator iterator = campaignIds.iterator(); iterator
						.hasNext();) {
					Long id = (Long) iterator.next();
					ids.put(id.longValue());
				}
			}

			json.put("campaignids", ids);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

}
