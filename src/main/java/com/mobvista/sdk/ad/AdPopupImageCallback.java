/*
 * Runs after the overlay image loads. It builds the popup's HTML around the cached file, loads it
 * into the web view, shows the popup centred over the activity window, and then pings the tracking
 * URL. A null bitmap shows nothing.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;

import com.mobvista.sdk.cache.ImageLoadCallback;
import com.mobvista.sdk.http.PingTask;

import java.util.concurrent.TimeUnit;

final class AdPopupImageCallback implements ImageLoadCallback {
	final AdPopup owner;

	AdPopupImageCallback(AdPopup ap) {

		this.owner = ap;
	}

	@Override
	public final void onImageLoaded(Bitmap image, String imageUrl,
			String imagePath) {
		if (image != null) {

			try {
				// in px
				owner.maxImageHeight = 300;
				owner.html = "<!DOCTYPE html><html><head><style>"
						+ "img{width:98%;} html,body,img,a{margin:0;padding:0} body,html{width: 100%; height: 100%}"
						+ "</style></head><body style=\"text-align:center\"><a href=\"${rericturl}\"><img src=\"${img}\"  style='max-height:{maxheight}' /></a></body></html>"
						.replace("${img}", "file:///" + imagePath)
						.replace("${rericturl}", TextUtils.htmlEncode(owner.adData.getClickUrl()))
						.replace("{maxheight}",
								owner.maxImageHeight + "px");
				owner.webView.loadDataWithBaseURL(null,
						owner.html, "text/html", "utf-8", null);
				// Casting the context to Activity requires AdPopup to be built with an Activity.
				// Any failure here is caught below and the popup is dismissed.
				owner.popupWindow.showAtLocation(
						((Activity) owner.context).getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
				// Tracking is pinged only after showAtLocation returns without throwing.
				if (owner.adData != null && !TextUtils.isEmpty(owner.adData.getTrackingUrl())) {
					owner.executor.schedule(new PingTask(owner.adData.getTrackingUrl()), 0, TimeUnit.SECONDS);
				}
			} catch (Exception e) {
				owner.popupWindow.dismiss();
				e.printStackTrace();
			}
		}
	}

}
