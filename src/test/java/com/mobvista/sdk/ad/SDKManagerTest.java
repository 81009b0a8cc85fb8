/*
 * Tests SDKManager against the local server. showAppWall starts RichMediaActivity on the app wall
 * page, or reports no ad or an invalid signature. showOverlayAd opens a popup window and pings
 * show and click. Its link handling follows redirects into the in-app browser, stops when two
 * links redirect to each other, and hands APK links to the download manager.
 */
package com.mobvista.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.webkit.WebView;

import com.mobvista.sdk.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

public class SDKManagerTest extends AdServerSupport {

	@Test
	public void appWallTellsListenerAndShowsAdPage() throws Exception {
		new SDKManager(activity).showAppWall(listener);
		Intent intent = nextStarted(activity);
		assertEquals(RichMediaActivity.class.getName(), intent.getComponent().getClassName());
		waitFor(() -> listener.events.contains("show"));
		// The captured intent is used to build the activity, because Robolectric does not launch
		// started activities by itself.
		RichMediaActivity wall = Robolectric.buildActivity(RichMediaActivity.class, intent).setup().get();
		WebView page = wall.findViewById(ResourceUtil.getViewId(wall, "mobvista_webview"));
		assertEquals(server.base + "/page/appwall", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void noAdAndServerErrorReachTheListener() throws Exception {
		SDKManager manager = new SDKManager(activity);
		server.removeAds("appwall");
		manager.showAppWall(listener);
		waitFor(() -> listener.events.contains("noad"));
		server.setApiKey(10001, "another_key");
		manager.showAppWall(listener);
		waitFor(() -> listener.events.contains("error invalid sign"));
	}

	@Test
	public void overlayPopsUpPingsShowAndClick() throws Exception {
		SDKManager manager = new SDKManager(activity);
		manager.showOverlayAd(listener);
		// Waits for the popup to be showing and for exactly one show ping for campaign 301.
		waitFor(() -> manager.overlayAdManager.popupWindow.isShowing() && server.hits("/track/show/301") == 1);
		assertTrue(listener.events.contains("show"));
		RichMediaWebView page = manager.overlayAdManager.webView;
		// Calling the client directly stands for a tap on the ad link inside the overlay page.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.base + "/click/301");
		waitFor(() -> server.hits("/track/click/301") == 1);
		assertEquals(server.base + "/landing/301", nextStarted(activity).getStringExtra("REDIRECT_URI"));

		// Links that redirect to each other end at the last new one.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.base + "/loop/a");
		assertEquals(server.base + "/loop/b", nextStarted(activity).getStringExtra("REDIRECT_URI"));

		// A link that ends at an APK is downloaded, and the loading dialog closes.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.base + "/click/garden.apk?go");
		ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
		waitFor(() -> downloads.getRequestCount() == 1);
		assertFalse(page.loadingDialog.isShowing());
	}
}
