/*
 * Web view client for the ad view. Once a page finishes, the ad's tracking URL is marked unless
 * the ad is already done, and every link tap is intercepted. A tap on the ad's own click URL also
 * pings tracking and notifies the listener. Any URL that IntentUtils cannot open goes to redirect
 * following, which reports to the view's url handler.
 */
package com.mobvista.sdk.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobvista.sdk.util.ActionUtils;
import com.mobvista.sdk.util.IntentUtils;

public final class AdWebViewClient extends WebViewClient {
	final AdView view;

	public AdWebViewClient(AdView ad) {
		super();
		this.view = ad;
	}

	@Override
	public final void onPageFinished(WebView view, final String url) {
		if (this.view.adInfo != null && !TextUtils.isEmpty(this.view.adInfo.getTrackingUrl())) {
			if (!this.view.adInfo.isDone()) {
				AdView.markTracked(this.view, this.view.adInfo.getTrackingUrl());
			}
		}
	}

	@Override
	public final void onPageStarted(WebView view, final String url,
			Bitmap favicon) {
		if ("about:blank".equals(url))
			return;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (url.equals(this.view.adInfo.getClickUrl())) {
			AdView.pingTrackUrl(this.view);
			AdView.notifyAdClick(this.view);
		}
		if (!IntentUtils.openUrl(this.view.getContext(), url,
				this.view.adInfo.getAppName()))
			ActionUtils.followRedirects(this.view.urlHandler, url);
		// Returning true stops the web view from navigating itself in every case.
		return true;
	}

}
