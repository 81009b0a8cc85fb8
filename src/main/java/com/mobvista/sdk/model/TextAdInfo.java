/*
 * Builds a text ad from JSON using the banner parser's keys, with "text" in place of the image and
 * size keys.
 */
package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad model class for text ads.
 */
public final class TextAdInfo extends Ad
{

    private String text;

    public static TextAdInfo fromJson(JSONObject jsonData) throws JSONException
    {

    	// The banner and overlay parsers throw on null input, but this one returns null; a missing
    	// key still throws JSONException.
    	if (jsonData == null) {
    		return null;
    	}
    	
        TextAdInfo adInfo = new TextAdInfo();
        adInfo.setCampaignId(jsonData.getLong("campaignid"));
        adInfo.text = jsonData.getString("text");
        adInfo.setClickUrl(jsonData.getString("clickurl"));
        adInfo.setRedirectUrl(jsonData.getString("redirecturl"));
        adInfo.setTrackingUrl(jsonData.getString("trackingurl"));
        adInfo.setCount(jsonData.getInt("count"));
        adInfo.setAppName(jsonData.getString("appname"));
        return adInfo;
    }

    /**
     * Returns the same inherited field as the base getter.
     */
    @Override
    public final String getClickUrl()
    {
        return clickUrl;
    }

    public final String getText()
    {
        return text;
    }
}
