/*
 * Builds an overlay ad from JSON with strict getters, so any missing key throws JSONException.
 */
package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad model class for overlay ads.
 */
public final class OverlayAd extends Ad
{

    private String imageUrl;

    public static OverlayAd fromJson(JSONObject jsonData) throws JSONException
    {

    	// Null input throws NullPointerException rather than returning null.
    	if (jsonData == null) {
    		throw new NullPointerException();
    	}
    	
        OverlayAd adInfo = new OverlayAd();
        adInfo.setCampaignId(jsonData.getLong("campaignid"));
        adInfo.imageUrl = jsonData.getString("imgurl");
        adInfo.setClickUrl(jsonData.getString("clickurl"));
        adInfo.setRedirectUrl(jsonData.getString("redirecturl"));
        adInfo.setTrackingUrl(jsonData.getString("trackingurl"));
        // No count is read, so getCount stays 0 for overlay ads.
        adInfo.setAppName(jsonData.getString("appname"));
        return adInfo;
    }

    public final String getImageUrl()
    {
        return imageUrl;
    }
}
