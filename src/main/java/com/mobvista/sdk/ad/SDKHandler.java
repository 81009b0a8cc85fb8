/*
 * Receives AdRequestRunnable's status messages and acts on them: 200 shows the ad, while 300 and
 * 500 notify the listener. Listener callbacks are posted to the manager's mainHandler as runnables
 * rather than called directly. Any other code is ignored.
 */
package com.mobvista.sdk.ad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mobvista.sdk.Msg;
import com.mobvista.sdk.model.Ad;
import com.mobvista.sdk.model.FloatAdInfo;
import com.mobvista.sdk.model.OverlayAd;

final class SDKHandler extends Handler {

	final SDKManager manager;
	
	SDKHandler(SDKManager manager) {
		this.manager = manager;
	}

	public final void handleMessage(Message msg) {
		if (msg.what==200) {
			Ad ad = (Ad) msg.obj;
			// onAdShow is posted before the activity starts or the overlay loads, so the listener
			// hears it even if startActivity then fails.
			this.manager.mainHandler.post(new AdShowRunnable(this.manager));
			if (ad instanceof FloatAdInfo) {
				FloatAdInfo fad = (FloatAdInfo)ad;
				Class activityClass = RichMediaActivity.class;
				// The FloatAdInfo goes into the intent as a Serializable extra, which
				// RichMediaActivity reads back under the same key.
				Intent intent = new Intent(this.manager.context, activityClass);
				intent.putExtra("richmedia_ad", fad);
				try {
					this.manager.context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					String action = intent.getAction();
					Log.w("MobvistaSDK", "Could not handle intent action: " + action + ". Perhaps you forgot to declare " + activityClass.getName() + " in your Android manifest file.");
				}
			}else if (ad instanceof OverlayAd) {
				OverlayAd oad = (OverlayAd) ad;
				// Uses the AdPopup that showOverlayAd created, giving it the ad data before
				// loading.
				this.manager.overlayAdManager.setAdData(oad);
				this.manager.overlayAdManager.load();
			}
		}else if (msg.what==300){
			this.manager.mainHandler.post(new NoAdRunnable(this.manager));
		}else if (msg.what==500){
			Msg m = new Msg();
			m.setStatus(500);
			// A null obj falls back to a fixed text; otherwise obj's toString becomes the message.
			m.setMsg(msg.obj==null?"unkonw error":msg.obj.toString());
			this.manager.mainHandler.post(new AdErrorRunnable(this.manager,m));
		}
	}
}
