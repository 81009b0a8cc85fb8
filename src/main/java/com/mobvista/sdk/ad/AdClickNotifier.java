/*
 * Runnable that tells the ad view's listener about a click, or does nothing when no listener is
 * set.
 */
package com.mobvista.sdk.ad;

final class AdClickNotifier implements Runnable {

	final AdView view;

	AdClickNotifier(AdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.adListener != null)
			view.adListener.onAdClick();
	}
}
