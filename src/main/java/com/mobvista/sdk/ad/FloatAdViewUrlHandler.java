/*
 * Handles message 1, whose object is a list of URLs, and opens the last entry. It tries
 * IntentUtils with the float ad's app name first and falls back to openWebView.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.util.IntentUtils;

import java.util.List;

final class FloatAdViewUrlHandler extends Handler {
	final FloatAdView view;

	FloatAdViewUrlHandler(FloatAdView owner) {
		this.view = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			List urls = (List) msg.obj;
			// Assumes a non-empty list; an empty one throws here.
			String url = (String) urls.get(urls.size() - 1);
			if (!IntentUtils.openUrl(this.view.context, url, this.view.adInfo.getAppName())) {
				IntentUtils.openWebView(this.view.context, url);
			}
		}
	}
}
