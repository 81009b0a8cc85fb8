/*
 * Intercepts every navigation in a RichMediaWebView, reports the click and opens the URL outside
 * the page.
 */
package com.mobvista.sdk.ad;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobvista.sdk.util.ActionUtils;
import com.mobvista.sdk.util.IntentUtils;

final class RichMediaWebViewClient extends WebViewClient {
	final RichMediaWebView webView;
	
	RichMediaWebViewClient(RichMediaWebView webView) {
		this.webView = webView;
	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.i("MobvistaSDK", "onReceivedError:errorCode "+errorCode+",description = "+description+",failingUrl="+failingUrl);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The click callback is posted rather than called, so it runs on the handler's thread
		// after this method returns.
		if (this.webView.adClickListener!=null) {
			this.webView.messageHandler.post(new RichMediaClickRunnable(this));
		}
		// When openUrl declines the URL, the dialog shows while its redirects are followed, and
		// RichMediaMessageHandler dismisses it with the final URL.
		if (!IntentUtils.openUrl(this.webView.getContext(), url, this.webView.appName)) {
			this.webView.showLoadingDialog();
			this.webView.loadingDialog.show();
			ActionUtils.followRedirects(this.webView.messageHandler, url);
		}
		// Returns true in every case, so the page itself never navigates.
		return true;
	}
}
