package com.mobvista.sdk.ad;

import com.mobvista.sdk.model.AdItem;

/**
 * Shows the install prompt for the next downloaded APK if apkInfo has one. Otherwise sets up the
 * web view and starts refreshing.
 */
final class NextInstallPromptTask implements Runnable {
	final AdView view;

	NextInstallPromptTask(AdView view) {
		this.view = view;
	}

	@Override
	public void run() {
		AdItem nextApk = view.apkInfo.next();
		if (nextApk != null) {
			AdView.showInstallBanner(view, nextApk);
		} else {
			view.initWebView();
			view.startRefresh();
		}
	}
}
