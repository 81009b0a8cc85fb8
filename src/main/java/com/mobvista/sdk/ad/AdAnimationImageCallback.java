/*
 * Runs once the banner image has loaded after the exit animation. It wraps the cached image file
 * in a minimal HTML page whose link points at the current ad's click URL, loads that page into the
 * owning view's web view, and then schedules the entrance animation.
 */
package com.mobvista.sdk.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mobvista.sdk.model.BannerAdInfo;
import com.mobvista.sdk.cache.ImageLoadCallback;

final class AdAnimationImageCallback implements ImageLoadCallback {
	final AdAnimationListener owner;

	AdAnimationImageCallback(AdAnimationListener ani) {
		this.owner = ani;

	}

	@Override
	public final void onImageLoaded(Bitmap image, String imageUrl,
			String imagePath) {
		// The click URL is HTML-encoded so quotes or ampersands in it cannot break the href
		// attribute. The view's adInfo must be a BannerAdInfo, or the cast throws.
		String html = "<!DOCTYPE html><html><style>"
				+ " html,body,img,a{margin:0; padding:0;}  img{margin-bottom:-5px}"
				+ "</style><body style=\"text-align:center\"><a href=\"${rericturl}\"><img src=\"${img}\" /></a></body></html>"
				.replace("${img}", "file:///" + imagePath).replace(
						"${rericturl}", TextUtils.htmlEncode(((BannerAdInfo) owner.view.adInfo).getClickUrl()));
		owner.view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",
				null);
		// Half a second later, so that the page can render before the entrance animation.
		owner.view.mainHandler.postDelayed(owner.view::playEntranceAnimation, 500);

	}
}
