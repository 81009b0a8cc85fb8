package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.util.IntentUtils;

import java.util.List;

/**
 * Opens the final URL after a click redirect has been resolved.
 */
final class RichMediaMessageHandler extends Handler {

	final RichMediaWebView webView;
	
	RichMediaMessageHandler(RichMediaWebView webView) {
		this.webView = webView;
	}
	
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			List urls = (List) msg.obj;
			// The last entry in the redirect chain is the final target.
			String url = (String) urls.get(urls.size() - 1);
			// The dialog closes either way; a false return means openUrl did not take the URL, so
			// it opens generically.
			if (this.webView.loadingDialog != null) {
				this.webView.loadingDialog.dismiss();
			}
			if (!IntentUtils.openUrl(this.webView.context, url, this.webView.appName)) {
				IntentUtils.openWebView(this.webView.context, url);
			}
		}
	}
}
