/*
 * Receives the ad view's request results. Code 200 notifies the listener, then stores and shows
 * the ad; 300 reports no ad; 500 reports an error built from the message text. For every code,
 * while the view is running, the next refresh is scheduled after refreshTime.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.Msg;
import com.mobvista.sdk.model.Ad;

final class AdViewHandler extends Handler {
	final AdView view;

	AdViewHandler(AdView owner) {
		this.view = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 200) {
			AdView.notifyAdShow(view);
			view.adInfo = (Ad) msg.obj;
			AdView.showAd(view, view.adInfo);
		} else if (msg.what == 300) {
			AdView.notifyNoAd(view);
		} else if (msg.what == 500) {
			Msg err = new Msg();
			err.setStatus(500);
			// A null message object becomes the fixed default error text.
			err.setMsg(msg.obj == null ? "unkown error" : msg.obj.toString());
			AdView.notifyError(view, err);
		}
		if (view.running)
			AdView.refreshAfter(view, view.refreshTime);
	}
}
