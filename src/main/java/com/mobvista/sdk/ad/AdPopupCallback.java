/*
 * Handles clicks in the popup's web view. When the overlay ad has a non-empty redirect URL, it
 * schedules a ping of that URL with zero delay on the popup's executor.
 */
package com.mobvista.sdk.ad;

import android.text.TextUtils;

import com.mobvista.sdk.http.PingTask;

import java.util.concurrent.TimeUnit;

final class AdPopupCallback implements AdClickListener {
	final AdPopup owner;

	AdPopupCallback(AdPopup ap) {
		this.owner = ap;
	}

	@Override
	public final void onAdClicked() {
		if (owner.adData != null && !TextUtils.isEmpty(owner.adData.getRedirectUrl())) {
			owner.executor.schedule(new PingTask(owner.adData.getRedirectUrl()), 0, TimeUnit.SECONDS);
		}
	}

}
