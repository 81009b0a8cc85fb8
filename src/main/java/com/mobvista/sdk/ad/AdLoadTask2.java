package com.mobvista.sdk.ad;

import com.mobvista.sdk.model.AdItem;

/**
 * Shows an entrance icon ad if apkInfo has one. Otherwise sets up the web view and starts
 * refreshing.
 */
final class AdLoadTask2 implements Runnable {
	final AdView view;

	AdLoadTask2(AdView view) {
		this.view = view;
	}

	@Override
	public void run() {
		AdItem entranceAd = view.apkInfo.next();
		if (entranceAd != null) {
			AdView.showInstallBanner(view, entranceAd);
		} else {
			view.initWebView();
			view.startRefresh();
		}
	}
}
