/*
 * Runnable posted to the manager's mainHandler that hands an error Msg to the manager's listener,
 * doing nothing when no listener is set.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.Msg;

final class AdErrorRunnable implements Runnable {
	
	final SDKManager manager;
	private final Msg msg;
	
	AdErrorRunnable(SDKManager manager,Msg msg) {
		this.manager = manager;
		this.msg = msg;
	}

	public final void run() {
		if (this.manager.listener!=null) {
        	this.manager.listener.onAdError(msg);
        }
	}
}
