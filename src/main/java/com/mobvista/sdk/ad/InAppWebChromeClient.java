/*
 * Mirrors page load progress in the hosting activity's title and progress bar.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class InAppWebChromeClient extends WebChromeClient {

	final InAppWebView webView;
	
	InAppWebChromeClient(InAppWebView webView) {
		this.webView = webView;
	}

	public final void onProgressChanged(WebView view, int progress) {
		Activity activity = (Activity) view.getContext();
		activity.setTitle("Loading...");
		// The activity's progress runs from 0 to 10000, so the WebView's 0 to 100 value is scaled;
		// for example, 50 becomes 5000.
		activity.setProgress(progress * 100);

		if (progress == 100)
			activity.setTitle(view.getUrl());
	}
}
