package com.mobvista.sdk.ad;

import android.os.Build;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for text ads, with the same fields as StyledAdRequest minus color and style.
 */
public final class TextAdRequest extends AdRequest {

	public TextAdRequest() {
		super();
		setAdType(AdType.text);
	}
	
	@Override
	public final String getPayload() {
		// Key names match StyledAdRequest; keep both classes in step when editing.
		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put("appid", getAppId());
			jsonData.put("adtype", getAdType());
			jsonData.put("networktype", getPlacementId());
			jsonData.put("longitude", getLatitude());
			jsonData.put("latitude", getLongitude());
			jsonData.put("osver", Build.VERSION.RELEASE);
			jsonData.put("sdkver", "1.1.1");
			jsonData.put("imei", getNetwork());
			jsonData.put("language", getIp());
			jsonData.put("screensize", getUserAgent());
			jsonData.put("platform", getPlatform());
			jsonData.put("useragent", getLanguage());
			jsonData.put("androidid", getCountry());
			jsonData.put("timestamp", getImei());
			jsonData.put("devicemodel", getModel());
			jsonData.put("sign", computeSign());
			jsonData.put("mac", getCarrier());
			jsonData.put("orientation", getOrientation());
			jsonData.put("simoperator", getScreenSize());
			jsonData.put("no", getDensity());
			jsonData.put("cc", getConnectionType());
			jsonData.put("pn", getPackageName());
			jsonData.put("appvc", getAppVersion());
			jsonData.put("appvn", getDeviceId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonData.toString();
	}
}
