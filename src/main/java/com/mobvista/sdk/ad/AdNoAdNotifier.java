/*
 * Runnable that tells the ad view's listener no ad was available, if a listener is set.
 */
package com.mobvista.sdk.ad;

final class AdNoAdNotifier implements Runnable {

	final AdView view;

	AdNoAdNotifier(AdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.adListener != null)
			view.adListener.onNoAd();
	}
}
