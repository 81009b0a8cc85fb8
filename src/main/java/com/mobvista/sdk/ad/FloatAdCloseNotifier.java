/*
 * Runnable that tells the float ad view's listener the ad was closed, if a listener is set.
 */
package com.mobvista.sdk.ad;

final class FloatAdCloseNotifier implements Runnable {

	final FloatAdView view;

	FloatAdCloseNotifier(FloatAdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (this.view.listener != null)
			this.view.listener.onAdClose();
	}
}
