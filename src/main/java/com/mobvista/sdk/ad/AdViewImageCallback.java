/*
 * Fills the ad view's web view with an HTML page that shows the loaded banner image from its local
 * file, linked to the click URL. The ad is the one captured at construction, not the view's
 * current adInfo. No animation is played.
 */
package com.mobvista.sdk.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mobvista.sdk.model.BannerAdInfo;
import com.mobvista.sdk.cache.ImageLoadCallback;

final class AdViewImageCallback implements ImageLoadCallback {

	final AdView view;
	private final BannerAdInfo adData;

	AdViewImageCallback(AdView view, BannerAdInfo adData) {
		this.view = view;
		this.adData = adData;
	}

	@Override
	public final void onImageLoaded(Bitmap image, String imageUrl,
			String imagePath) {

		String html = "<!DOCTYPE html><html><style>"
				+ " html,body,img,a{margin:0; padding:0;}  img{margin-bottom:-5px}"
				+ "</style><body style=\"text-align:center\" ><a href=\"${rericturl}\"><img  src=\"${img}\" /></a></body></html>"
				.replace("${img}", "file:///" + imagePath).replace(
						"${rericturl}", TextUtils.htmlEncode(this.adData.getClickUrl()));

		view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
