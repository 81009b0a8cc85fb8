/*
 * Runnable that tells the ad view's listener an ad is shown, if a listener is set.
 */
package com.mobvista.sdk.ad;

final class AdShowNotifier implements Runnable {

	final AdView view;

	AdShowNotifier(AdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.adListener != null)
			view.adListener.onAdShow();
	}
}
