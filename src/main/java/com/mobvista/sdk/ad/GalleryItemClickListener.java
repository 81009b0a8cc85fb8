/*
 * Handles a tap on a gallery ad by opening its click URL and firing its redirect ping.
 */
package com.mobvista.sdk.ad;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mobvista.sdk.http.PingTask;
import com.mobvista.sdk.model.OverlayAd;
import com.mobvista.sdk.util.ActionUtils;
import com.mobvista.sdk.util.IntentUtils;

import java.util.concurrent.TimeUnit;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final FullScreenAdActivity activity;
		
	GalleryItemClickListener(FullScreenAdActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * position indexes ads directly, so the adapter must show the list in the same order as the
	 * ads list.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		OverlayAd ad = (OverlayAd) this.activity.ads.get(position);
		this.activity.appName = ad.getAppName();
		// If openUrl returns false, the click URL is resolved asynchronously and the result
		// arrives on urlHandler, so loading shows meanwhile.
		if (!IntentUtils.openUrl(this.activity, ad.getClickUrl(), this.activity.appName)) {
			this.activity.showLoading();
			ActionUtils.followRedirects(this.activity.urlHandler, ad.getClickUrl());
		}else{
			this.activity.hideLoading();
		}
		// The redirect ping is scheduled on the activity's pool with zero delay, whether or not
		// openUrl took the URL.
		if (ad!=null && !TextUtils.isEmpty(ad.getRedirectUrl())) {
			String url = ad.getRedirectUrl();
			this.activity.scheduler.schedule(new PingTask(url), 0, TimeUnit.SECONDS);
		}
	}
}
