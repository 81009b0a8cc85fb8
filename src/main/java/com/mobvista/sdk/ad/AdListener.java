package com.mobvista.sdk.ad;

import com.mobvista.sdk.Msg;

/**
 * Callbacks for ad events. The views post them through the main handler.
 */
public interface AdListener {
	public void onAdShow();

	public void onAdError(Msg msg);

	public void onAdClose();

	
	/**
	 * Called when a user clicked an ad.
	 */
	public void onAdClick();
	
	public void onNoAd();
}
