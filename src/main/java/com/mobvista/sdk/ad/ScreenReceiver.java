package com.mobvista.sdk.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the view's refresh when the screen goes off, and starts it again on unlock while the view
 * is visible.
 */
final class ScreenReceiver extends BroadcastReceiver {
	final AdView view;

	ScreenReceiver(AdView view) {
		this.view = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			view.stopRefresh();
		} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && view.visible) {
			view.startRefresh();
		}
	}
}
