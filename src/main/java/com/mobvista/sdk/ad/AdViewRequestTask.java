/*
 * Fetches the next ad for an ad view in the background and ends with one message to the view's
 * result handler. Banner and text ads each keep a queue. Once a queue holds as many ads as its
 * capacity, the next cached ad is taken in turn without a request. Otherwise a request is sent, a
 * parsed ad is added, and the capacity is reset to the count that ad carries.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.model.Ad;
import com.mobvista.sdk.model.BannerAdInfo;
import com.mobvista.sdk.model.TextAdInfo;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

final class AdViewRequestTask implements Runnable {

	final AdView view;

	private AdViewRequestTask(AdView view) {
		this.view = view;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	AdViewRequestTask(AdView view, byte unused) {
		this(view);
	}

	@Override
	public final void run() {
		Ad ad = null;
		AdResponse response = null;
		try {
			// Any adType other than banner takes the text branch.
			if (this.view.adType.equals("banner")) {

				// once the queue is full, cached ads are served in turn instead of requesting new ones
				if (this.view.bannerQueue.size() >= this.view.bannerQueue.capacity) {
					ad = this.view.bannerQueue.next();
				} else {
					response = this.view.requester.requestAd(AdView.buildRequest(this.view));

					if (response.getStatus() == 200) {
						BannerAdInfo bannerAd = null;
						// Any ad type other than banner leaves bannerAd null, so 200 is sent with a
						// null ad.
						if ("banner".equals(response.getAdType())) {
							bannerAd = BannerAdInfo.fromJson((JSONObject) response
									.getData());
						}

						if (bannerAd != null) {
							// Capacity comes from the ad's count. For example, a count of 3 lets
							// three banners be fetched, after which the queue is cycled.
							this.view.bannerQueue.capacity = bannerAd
									.getCount();
							this.view.bannerQueue.add(bannerAd);
							ad = bannerAd;

						} else {
							ad = bannerAd;
						}

					} else {
						ad = null;
					}
				}

			} else {

				if (this.view.textQueue.size() >= this.view.textQueue.capacity) {
					ad = this.view.textQueue.next();
				} else {
					response = this.view.requester.requestAd(AdView.buildRequest(this.view));

					if (response.getStatus() == 200) {
						TextAdInfo textAd = TextAdInfo.fromJson((JSONObject) response
										.getData());
						ad = textAd;

						if (textAd != null) {
							this.view.textQueue.capacity = textAd.getCount();
							this.view.textQueue.add(textAd);
						}
					} else {
						ad = null;
					}

				}

			}

			// response stays null when a cached ad was used, so only a live request can end as 300
			// or 500.
			if (response != null) {
				if (response.getStatus() == 300) {
					this.view.resultHandler.sendEmptyMessage(300);
					return;
				} else if (response.getStatus() == 500) {
					AdView.sendResult(this.view, 500, response.getMessage());
					return;
				}
			}

			// Reached for status 200 and for any status other than 300 or 500; in the latter case
			// ad is null.
			AdView.sendResult(this.view, 200, ad);

		} catch (SocketTimeoutException e) {

			// A timeout is reported as 500 with a fixed message; other exceptions pass their own
			// message.
			AdView.sendResult(this.view, 500, "request time out");

		} catch (Exception e) {
			e.printStackTrace();
			AdView.sendResult(this.view, 500, e.getMessage());
		}
	}
}
