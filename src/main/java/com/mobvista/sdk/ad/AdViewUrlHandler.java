/*
 * Handles message 1, whose object is a list of URLs, and opens the last entry. If IntentUtils
 * cannot open it with the ad's app name, openWebView is used instead.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.util.IntentUtils;

import java.util.List;

final class AdViewUrlHandler extends Handler {
	final AdView view;

	AdViewUrlHandler(AdView owner) {
		this.view = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			List urls = (List) msg.obj;
			// Assumes a non-empty list; an empty one throws here.
			String url = (String) urls.get(urls.size() - 1);
			if (!IntentUtils.openUrl(view.getContext(), url,
					view.adInfo.getAppName()))
				IntentUtils.openWebView(view.getContext(), url);
		}
	}

}
