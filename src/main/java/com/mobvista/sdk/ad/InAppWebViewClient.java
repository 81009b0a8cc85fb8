/*
 * Keeps ordinary web links inside the in-app view and hands other links to the system, then
 * finishes the owning InAppWebView.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class InAppWebViewClient extends WebViewClient {

	final InAppWebView webView;
			
	InAppWebViewClient(InAppWebView webView) {
		this.webView = webView;
	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.i("MobvistaSDK", "onReceivedError == "+failingUrl);
		// The cast requires the view's context to be an Activity; any other context throws
		// ClassCastException.
		Activity activity = (Activity) view.getContext();
		Toast.makeText(activity, "MRAID error: " + description, Toast.LENGTH_SHORT).show();
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("MobvistaSDK", "shouldOverrideUrlLoading == "+url);
		if (url == null) {
			return false;
		}

		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		// http and https pages load in place unless their host is one of these two app-store
		// hosts. Those hosts, like links with any other scheme, go to an ACTION_VIEW intent
		// instead.
		if ((url.startsWith("http:") || url.startsWith("https:")) && (!"play.google.com".equals(host)) && (!"market.android.com".equals(host))) {
			view.loadUrl(url);
			return true;
		}
		// If no app handles the URI, the exception is ignored, but finish still runs, so the owner
		// closes either way.
		try {
			this.webView.startActivity(new Intent("android.intent.action.VIEW", uri));
		} catch (ActivityNotFoundException e) {
		}
		this.webView.finish();
		return true;
	}
}
