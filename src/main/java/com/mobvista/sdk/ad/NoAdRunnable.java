/*
 * Main-thread callback that tells the manager's listener, if one is set, that no ad was available.
 */
package com.mobvista.sdk.ad;

final class NoAdRunnable implements Runnable {

	final SDKManager manager;

	NoAdRunnable(SDKManager manager) {
		this.manager = manager;
	}

	public final void run() {
		if (this.manager.listener!=null) {
        	this.manager.listener.onNoAd();
        }
	}
}
