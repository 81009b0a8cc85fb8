/*
 * Runs one ad request on a scheduler thread and turns the outcome into a status message for the
 * manager's adHandler: 200 with the parsed Ad, 300 for no ad, or 500 with an error text.
 * SDKHandler acts on these codes, so this class never touches listeners or views itself.
 */
package com.mobvista.sdk.ad;

import android.os.Message;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.model.Ad;
import com.mobvista.sdk.model.FloatAdInfo;
import com.mobvista.sdk.model.OverlayAd;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

final class AdRequestRunnable implements Runnable {

	final SDKManager manager;
	private AdType adType;

	public AdRequestRunnable(SDKManager manager,AdType adType) {
		this.manager = manager;
		this.adType = adType;
	}
	
	/**
	 * No exception escapes this method. Timeouts and other failures both become 500 messages,
	 * differing only in their text.
	 */
	public final void run() {
		try {
			AdRequest ar;
			// Only non-overlay requests get the manager's color and style. For those types,
			// createRequest must return a StyledAdRequest or the cast throws, which ends as a 500
			// message.
			if (this.adType == AdType.overlay) {
				ar = this.manager.adProvider.createRequest(adType);
			}else{
				ar = this.manager.adProvider.createRequest(adType);
				((StyledAdRequest)ar).setColor(this.manager.color);
				((StyledAdRequest)ar).setStyle(this.manager.style);
			}
			ar.setUserAgent(this.manager.userAgent);
			AdResponse response = this.manager.requester.requestAd(ar);
			if (response.getStatus()==200) {
				Ad ad = null;
				// The response's own ad type picks the parser, not the type that was requested.
				// "overlay" in any letter case gives an OverlayAd, and anything else gives a
				// FloatAdInfo.
				if (AdType.overlay.toString().equalsIgnoreCase(response.getAdType())) {
					ad = OverlayAd.fromJson((JSONObject) response.getData());
				}else{
					ad = FloatAdInfo.fromJson((JSONObject) response.getData());
				}
				// A null parse result is reported as no ad (300), not as an error.
				if (ad!=null) {
					Message msg = new Message();
					msg.what = 200;
					msg.obj = ad;
					this.manager.adHandler.sendMessage(msg);
				}else{
					this.manager.adHandler.sendEmptyMessage(300);
				}
			}else if (response.getStatus()==300) {
				this.manager.adHandler.sendEmptyMessage(300);
			}else if (response.getStatus()==500){
				Message msg = new Message();
				msg.what = 500;
				msg.obj = response.getMessage();
				this.manager.adHandler.sendMessage(msg);
			}
		}catch (SocketTimeoutException e) {
			Message msg = new Message();
			msg.what = 500;
			msg.obj = "request time out";
			this.manager.adHandler.sendMessage(msg);
		}catch (Exception e) {
			Message msg = new Message();
			msg.what = 500;
			msg.obj = e.getLocalizedMessage();
			this.manager.adHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
