/*
 * Main-thread callback that tells the manager's listener, if one is set, that an ad is being
 * shown.
 */
package com.mobvista.sdk.ad;

final class AdShowRunnable implements Runnable {
	
	final SDKManager manager;
	
	AdShowRunnable(SDKManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		if (this.manager.listener!=null) {
        	this.manager.listener.onAdShow();
        }
	}
}
