/*
 * Fires an ad's impression ping the first time the ad is selected in the gallery.
 */
package com.mobvista.sdk.ad;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mobvista.sdk.http.PingTask;
import com.mobvista.sdk.model.OverlayAd;

import java.util.concurrent.TimeUnit;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final FullScreenAdActivity activity;
	
	GalleryItemSelectedListener(FullScreenAdActivity activity) {
		this.activity = activity;
	}
	
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		OverlayAd ad = (OverlayAd)this.activity.ads.get(position);
		// isDone marks ads already counted, so selecting an item again sends no second ping.
		// markDone is set even when the tracking URL is empty.
		if (!ad.isDone()) {
			String imp = ad.getTrackingUrl();
			if (ad!=null && !TextUtils.isEmpty(imp)) {
				this.activity.scheduler.schedule(new PingTask(imp), 0, TimeUnit.SECONDS);
			}
			ad.markDone(true);
			// Removing the ad and reinserting it at the same position leaves the list's order and
			// size unchanged.
			this.activity.ads.remove(position);
			this.activity.ads.add(position, ad);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		
	}

}
