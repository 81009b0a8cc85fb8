/*
 * Parses an HTML ad from JSON and fills only the HTML URL, leaving the base-class fields unset.
 */
package com.mobvista.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad model class for HTML ads.
 */
public final class FloatAdInfo extends Ad
{

    private String htmlUrl;

    public static FloatAdInfo fromJson(JSONObject jsonData) 
    {
        FloatAdInfo adInfo = null;
        if (jsonData != null) {
        	 try {
				FloatAdInfo info = new FloatAdInfo();
				info.htmlUrl = jsonData.getString("htmlurl");
				adInfo = info;
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
          
        return adInfo;
    }

    public final String getHtmlUrl()
    {
        return htmlUrl;
    }
}
