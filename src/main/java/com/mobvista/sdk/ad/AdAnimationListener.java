/*
 * When an animation on the ad view ends, this listener starts loading the current banner's image.
 * The image callback then fills the web view and plays the entrance animation.
 */
package com.mobvista.sdk.ad;

import android.view.animation.Animation;

import com.mobvista.sdk.model.BannerAdInfo;

final class AdAnimationListener implements Animation.AnimationListener {
	final AdView view;

	private AdAnimationListener(AdView adView) {
		this.view = adView;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	AdAnimationListener(AdView adView, byte unused) {
		this(adView);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		this.view.imageLoader.load(((BannerAdInfo) this.view.adInfo).getBannerImg(), new AdAnimationImageCallback(
				this));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
