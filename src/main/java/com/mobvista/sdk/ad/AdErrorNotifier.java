/*
 * Runnable that hands the error message captured at construction to the ad view's listener, or
 * does nothing when no listener is set.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.Msg;

final class AdErrorNotifier implements Runnable {

	final AdView view;
	private final Msg msg;

	AdErrorNotifier(AdView view, Msg msg) {
		this.view = view;
		this.msg = msg;
	}

	@Override
	public final void run() {
		if (view.adListener != null)
			view.adListener.onAdError(this.msg);
	}
}
