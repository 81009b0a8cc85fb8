/*
 * Tests IntentUtils. openUrl turns an .apk URL into a DownloadManager request titled with the app
 * name, and the download-complete broadcast for it leads to an install intent for the file saved
 * under mvdl with the app name. For any other URL, openUrl returns false, and openWebView then
 * starts the in-app browser, which loads that URL.
 */
package com.mobvista.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mobvista.sdk.ad.InAppWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void apkIsDownloadedUnderTheAppNameThenInstalled() {
		assertTrue(IntentUtils.openUrl(activity, "http://ads.example/flowergame.apk", "Flower Game"));
		ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
		assertEquals(1, downloads.getRequestCount());
		DownloadManager.Request request = downloads.getRequest(0);
		assertEquals("Flower Game", shadowOf(request).getTitle().toString());
		assertEquals("http://ads.example/flowergame.apk", shadowOf(request).getUri().toString());

		// The request is marked successful before the broadcast, so the receiver finds the
		// download finished when it queries it. Id 0 is the first request the shadow manager
		// recorded.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		// The broadcast is delivered on the main looper, so the looper must be idled before the
		// install intent exists.
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/mvdl/Flower Game.apk"));
	}

	@Test
	public void unhandledPageOpensInTheInAppBrowser() {
		String page = "http://ads.example/landing";
		assertFalse(IntentUtils.openUrl(activity, page, "Flower Game"));
		IntentUtils.openWebView(activity, page);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InAppWebView.class.getName(), intent.getComponent().getClassName());
		InAppWebView browser = Robolectric.buildActivity(InAppWebView.class, intent).setup().get();
		// InAppWebView sets the WebView as its content view, which makes it the only child of the
		// content frame.
		WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
	}
}
