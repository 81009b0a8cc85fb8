/*
 * Public entry point for requesting ads. showAppWall and showOverlayAd store the listener and
 * schedule an AdRequestRunnable on a two-thread pool. The result comes back as a message to
 * adHandler, an SDKHandler, which posts listener callbacks through mainHandler. showFullScreenAd
 * instead starts FullScreenAdActivity, which loads its own ads. The listener field is shared, so
 * each call replaces the listener for any request still in flight.
 */
package com.mobvista.sdk.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.mobvista.sdk.AdRequester;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.util.AdProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SDKManager{
	
	String color;
	String style;
	
	Context context;
	private ScheduledExecutorService scheduler;
	AdRequester requester;
	/**
	 * Created in the constructor, so the handler binds to the constructing thread's looper.
	 * Construct the manager on the UI thread for listener callbacks to run there.
	 */
	final Handler mainHandler;
	Handler adHandler;
	AdProvider adProvider;
	String userAgent;
	AdListener listener;
	AdPopup overlayAdManager;
	
	public SDKManager(Context context) {
		this.scheduler = Executors.newScheduledThreadPool(2);
		this.mainHandler = new Handler();
		this.adHandler = new SDKHandler(this);
		this.context = context;
		this.requester = new AdRequester();
		this.adProvider = new AdProvider(context);
		this.userAgent = this.adProvider.getUserAgent();
	}

	private void scheduleAdRequest(AdType adType){
		// With zero delay, the request runs as soon as a pool thread is free, off the caller's
		// thread.
		this.scheduler.schedule(new AdRequestRunnable(this,adType), 0, TimeUnit.SECONDS);
	}
	
	public void showAppWall() {
		showAppWall(null);
	}
	
	public void showAppWall(AdListener listener) {
		this.listener = listener;
		scheduleAdRequest(AdType.appwall);
	}
	
	public void showFullScreenAd() {
		Class<FullScreenAdActivity> activityClass = FullScreenAdActivity.class;
		// FullScreenAdActivity must be declared in the manifest; otherwise only a warning is
		// logged.
		Intent intent = new Intent(this.context, activityClass);
		try {
			this.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			String action = intent.getAction();
			Log.w("MobvistaSDK", "Could not handle intent action: " + action + ". Perhaps you forgot to declare " + activityClass.getName() + " in your Android manifest file.");
		}
	}

	public void showOverlayAd(AdListener listener) {
		this.listener = listener;
		// The AdPopup is created once and reused by later overlay requests.
		if (this.overlayAdManager==null) {
			this.overlayAdManager = new AdPopup(context);
		}
		scheduleAdRequest(AdType.overlay);
	}
}
