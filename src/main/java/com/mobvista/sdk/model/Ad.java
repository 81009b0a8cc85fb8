/*
 * Holds the fields shared by every ad type: campaign id, click, redirect and tracking URLs, app
 * name, a count and a done flag. Subclasses fill these through the final setters in their fromJson
 * factories. Only getClickUrl is left non-final, and TextAdInfo overrides it.
 */
package com.mobvista.sdk.model;

import java.io.Serializable;

/**
 * Base model class for ads parsed from the server.
 */
public class Ad implements Serializable
{

    protected Long campaignId;
    protected String clickUrl;
    protected String redirectUrl;
    protected String trackingUrl;
    /**
     * Once markDone sets this flag, no method here clears it.
     */
    protected boolean done;
    private String appName;
    /**
     * The banner and text parsers fill this from the "count" JSON key; it stays 0 for overlay and
     * float ads.
     */
    private int count;

	public final Long getCampaignId() {
		return campaignId;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public final void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	// Always marks the ad as done; the argument is ignored.
	public final void markDone(boolean done) {
		this.done = true;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public final void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
	}

	public final String getRedirectUrl() {
		return redirectUrl;
    }

	public final void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
	}

	public final String getTrackingUrl() {
		return trackingUrl;
	}
	
	public final void setAppName(String appName) {
        this.appName = appName;
	}

	public final boolean isDone() {
		return done;
	}

	public final int getCount() {
		return count;
	}

	public final String getAppName() {
		return appName;
	}

}
