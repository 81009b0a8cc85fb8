/*
 * Builds a banner ad from one JSON object using strict getters, so a missing or mistyped key
 * throws JSONException instead of yielding a partial ad.
 */
package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad model class for banner ads.
 */
public final class BannerAdInfo extends Ad
{
    private String bannerImg;
    private String bannerWidth;
    private String bannerHeight;

    public static BannerAdInfo fromJson(JSONObject jsonData) throws JSONException
    {
    	// Null input throws NullPointerException here, whereas TextAdInfo returns null for the
    	// same input.
    	if (jsonData == null) {
    		throw new NullPointerException();
    	}

        BannerAdInfo adInfo = new BannerAdInfo();
        // getLong also accepts a numeric string such as "42"; any other text throws JSONException.
        adInfo.setCampaignId(jsonData.getLong("campaignid"));
        adInfo.bannerImg = jsonData.getString("bannerimg");
        adInfo.bannerWidth = jsonData.getString("bannerwidth");
        adInfo.bannerHeight = jsonData.getString("bannerhight");
        adInfo.setClickUrl(jsonData.getString("clickurl"));
        adInfo.setRedirectUrl(jsonData.getString("redirecturl"));
        adInfo.setTrackingUrl(jsonData.getString("trackingurl"));
        // A non-numeric count throws as well; the parsed value is stored on the base class.
        adInfo.setCount(jsonData.getInt("count"));
        adInfo.setAppName(jsonData.getString("appname"));
        return adInfo;
    }

    public final String getBannerImg()
    {
        return bannerImg;
    }
}
