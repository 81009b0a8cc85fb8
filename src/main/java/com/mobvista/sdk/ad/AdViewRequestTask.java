package com.mobvista.sdk.ad;

import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.model.Ad;
import com.mobvista.sdk.model.BannerAdInfo;
import com.mobvista.sdk.model.TextAdInfo;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

/**
 * Gets an ad and posts the result to the view's handler: 200 with the ad, 300 for no ad, and 500
 * with a message.
 */
final class AdViewRequestTask implements Runnable {

	final AdView view;

	private AdViewRequestTask(AdView view) {
		this.view = view;
	}

	AdViewRequestTask(AdView view, byte unused) {
		this(view);
	}

	@Override
	public final void run() {
		Ad ad = null;
		AdResponse response = null;
		try {
			if (this.view.adType.equals("banner")) {

				// once the queue is full, cached ads are served in turn instead of requesting new ones
				if (this.view.bannerRequest.size() >= this.view.bannerRequest.capacity) {
					ad = this.view.bannerRequest.next();
				} else {
					response = this.view.tracker.requestAd(AdView.buildRequest(this.view));

					if (response.getStatus() == 200) {
						BannerAdInfo bannerAd = null;
						// Any ad type other than banner leaves bannerAd null, so 200 is sent with a
						// null ad.
						if ("banner".equals(response.getAdType())) {
							bannerAd = BannerAdInfo.fromJson((JSONObject) response
									.getData());
						}

						if (bannerAd != null) {
							// The server's capacity replaces the queue limit before the ad is
							// added.
							this.view.bannerRequest.capacity = bannerAd
									.getCount();
							this.view.bannerRequest.add(bannerAd);
							ad = bannerAd;

						} else {
							ad = bannerAd;
						}

					} else {
						ad = null;
					}
				}

			} else {

				if (this.view.textRequest.size() >= this.view.textRequest.capacity) {
					ad = this.view.textRequest.next();
				} else {
					response = this.view.tracker.requestAd(AdView.buildRequest(this.view));

					if (response.getStatus() == 200) {
						TextAdInfo textAd = TextAdInfo.fromJson((JSONObject) response
										.getData());
						ad = textAd;

						if (textAd != null) {
							this.view.textRequest.capacity = textAd.getCount();
							this.view.textRequest.add(textAd);
						}
					} else {
						ad = null;
					}

				}

			}

			// response stays null when the ad came from the queue, so cached ads always go out as
			// 200.
			if (response != null) {
				if (response.getStatus() == 300) {
					this.view.errorHandler.sendEmptyMessage(300);
					return;
				} else if (response.getStatus() == 500) {
					AdView.sendResult(this.view, 500, response.getMessage());
					return;
				}
			}

			// 200 is also sent with a null ad when the response code is not 200, 300 or 500.
			AdView.sendResult(this.view, 200, ad);

		} catch (SocketTimeoutException e) {

			AdView.sendResult(this.view, 500, "request time out");

		} catch (Exception e) {
			e.printStackTrace();
			AdView.sendResult(this.view, 500, e.getMessage());
		}
	}
}
