/*
 * Runnable that tells the float ad view's listener no ad was available, if a listener is set.
 */
package com.mobvista.sdk.ad;

final class FloatAdNoAdNotifier implements Runnable {

	final FloatAdView view;

	FloatAdNoAdNotifier(FloatAdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (this.view.listener != null)
			this.view.listener.onNoAd();
	}
}
