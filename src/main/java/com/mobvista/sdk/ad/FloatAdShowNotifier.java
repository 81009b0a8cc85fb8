/*
 * Runnable that tells the float ad view's listener an ad is shown, if a listener is set.
 */
package com.mobvista.sdk.ad;

final class FloatAdShowNotifier implements Runnable {

	final FloatAdView view;

	FloatAdShowNotifier(FloatAdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (this.view.listener != null)
			this.view.listener.onAdShow();
	}
}
