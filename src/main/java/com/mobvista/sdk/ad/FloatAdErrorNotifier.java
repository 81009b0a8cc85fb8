/*
 * Runnable that hands the error message captured at construction to the float ad view's listener,
 * or does nothing without a listener.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.Msg;

final class FloatAdErrorNotifier implements Runnable {

	final FloatAdView view;
	private final Msg msg;

	FloatAdErrorNotifier(FloatAdView view, Msg msg) {
		this.view = view;
		this.msg = msg;
	}

	@Override
	public final void run() {
		if (this.view.listener != null)
			this.view.listener.onAdError(this.msg);
	}
}
