/*
 * Receives the float ad view's request results. Code 200 stores the ad before notifying and
 * showing it, 300 reports no ad, and 500 reports an error built from the message text. Unlike the
 * banner handler, it schedules no refresh.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.Msg;
import com.mobvista.sdk.model.FloatAdInfo;

final class FloatAdViewHandler extends Handler {
	final FloatAdView view;

	FloatAdViewHandler(FloatAdView owner) {
		this.view = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 200) {
			this.view.adInfo = (FloatAdInfo) msg.obj;
			FloatAdView.notifyAdShow(this.view);
			FloatAdView.showAd(this.view, this.view.adInfo);
		} else if (msg.what == 300) {
			FloatAdView.notifyNoAd(this.view);
		} else if (msg.what == 500) {
			Msg err = new Msg();
			err.setStatus(500);
			// A null message object becomes the fixed default error text.
			err.setMsg(msg.obj == null ? "unkown error" : msg.obj.toString());
			FloatAdView.notifyError(this.view, err);
		}
	}
}
