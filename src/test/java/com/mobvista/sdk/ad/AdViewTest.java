/*
 * Tests AdView against the local server: banner and text pages in the WebView, show and click
 * pings, the banner queue that reuses cached ads once it is full, the 300 and 500 paths to the
 * listener, the refresh-time bounds, and the install prompt for an APK in the mvdl directory.
 * attach gives a view on a visible screen, so its refresh timer runs. Each attached view's refresh
 * is stopped after the test, so that the timer does not outlive it.
 */
package com.mobvista.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mobvista.sdk.AdType;
import com.mobvista.sdk.util.ResourceUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public class AdViewTest extends AdServerSupport {

	/**
	 * Returns the HTML last given to loadDataWithBaseURL, or an empty string if no page has been
	 * loaded yet, so that waits can call contains on it directly.
	 */
	private static String shown(AdView view) {
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(view.webView).getLastLoadDataWithBaseURL();
		return page == null ? "" : page.data;
	}

	private final List<AdView> attached = new ArrayList<AdView>();

	/**
	 * Lays the view out in an activity that then comes to the screen, as a layout would; the window
	 * manager's word that the window is visible, which Robolectric leaves out, is passed on by hand.
	 */
	private AdView attach(AdType type) {
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
		AdView view = new AdView(screen.get(), type, 15L, listener);
		screen.get().setContentView(view);
		screen.start().resume().visible();
		view.getViewRootImpl().dispatchAppVisibility(true);
		attached.add(view);
		return view;
	}

	@After
	public void stopRefreshing() {
		for (AdView view : attached)
			view.stopRefresh();
	}

	@Test
	public void bannerShowsImagePingsPageLoadOnceAndReportsClick() throws Exception {
		AdView view = attach(AdType.banner);
		// The page's click link and the show callback arrive separately, so the wait needs both.
		waitFor(() -> shown(view).contains(server.base + "/click/101") && listener.events.contains("show"));
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		// The page finishes loading twice, but the last assertion still expects exactly one
		// /track/show/101 hit, so the show ping is sent once per ad and not once per page load.
		client.onPageFinished(view.webView, null);
		client.onPageFinished(view.webView, null);
		// The server redirects /click/101 to /landing/101, so a redirect URI of the landing page
		// shows that the click link was followed before the browser opened.
		client.shouldOverrideUrlLoading(view.webView, server.base + "/click/101");
		assertEquals(server.base + "/landing/101", nextStarted((Activity) view.getContext()).getStringExtra("REDIRECT_URI"));
		waitFor(() -> server.hits("/track/click/101") == 1 && listener.events.contains("click"));
		assertEquals(1, server.hits("/track/show/101"));
	}

	@Test
	public void textAdScrollsItsText() throws Exception {
		AdView view = attach(AdType.text);
		waitFor(() -> shown(view).contains("Grow your own garden"));
		assertTrue(shown(view).contains("<marquee"));
		assertTrue(shown(view).contains(server.base + "/click/201"));
	}

	@Test
	public void bannerQueueServesCachedAdsInTurnOnceFull() throws Exception {
		// This view is never attached, so its own refresh does not run. Each run() is called by
		// hand, and the looper is idled so the result reaches adInfo.
		AdView view = new AdView(activity, AdType.banner, 15L, listener);
		List<Long> served = new ArrayList<Long>();
		for (int i = 0; i < 4; i++) {
			new AdViewRequestTask(view, (byte) 0).run();
			shadowOf(Looper.getMainLooper()).idle();
			served.add(view.adInfo.getCampaignId());
		}
		// Trace: the first two runs ask the server, which picks the first campaign not yet shown
		// (101, then 102). The queue is then full, so the third and fourth runs serve 101 and 102
		// from the cache without a request, which is why exactly two requests arrive.
		assertEquals(List.of(101L, 102L, 101L, 102L), served);
		assertEquals(2, server.requests().size());
		JSONObject second = server.requests().get(1);
		assertEquals("banner", second.getString("adtype"));
		assertEquals(10001, second.getInt("appid"));
		// The second request lists campaign 101 as already shown, so the server's unseen picks
		// 102.
		assertEquals(101L, second.getJSONArray("campaignids").getLong(0));
		assertEquals(view.userAgent.toLowerCase(), second.getString("useragent"));
		assertTrue(second.getString("screensize").matches("\\d+x\\d+"));

		// A queue that holds fewer ads than its capacity wraps after the last one.
		AdQueue queue = new AdQueue();
		queue.add(view.adInfo);
		queue.next();
		assertSame(view.adInfo, queue.next());
	}

	@Test
	public void noAdAndServerErrorReachTheListener() throws Exception {
		AdView view = new AdView(activity, AdType.banner, 15L, listener);
		// With no banner ads the server answers 300. After the key change the signature check
		// fails, giving 500 "invalid sign". The events come in this order because each run() posts
		// its result before the next run() starts.
		server.removeAds("banner");
		new AdViewRequestTask(view, (byte) 0).run();
		server.setApiKey(10001, "another_key");
		new AdViewRequestTask(view, (byte) 0).run();
		waitFor(() -> listener.events.size() == 2);
		assertEquals(List.of("noad", "error invalid sign"), listener.events);
	}

	@Test
	public void refreshTimeAndAdTypeAreChecked() {
		// The two-argument constructor uses 20. Values of 15 and 30 are accepted, while 14 and 31
		// throw, and overlay is rejected as a type for this view.
		assertEquals(20L, new AdView(activity, listener).getRefreshTime());
		assertEquals(30L, new AdView(activity, AdType.text, 30L, null).getRefreshTime());
		assertThrows(IllegalArgumentException.class, () -> new AdView(activity, AdType.banner, 14L, null));
		assertThrows(IllegalArgumentException.class, () -> new AdView(activity, AdType.banner, 31L, null));
		assertThrows(IllegalArgumentException.class, () -> new AdView(activity, AdType.overlay, 20L, null));
	}

	/**
	 * Puts a test APK in the public mvdl directory, where AdView is expected to find downloaded
	 * apps when it is constructed.
	 */
	private File downloadedApk() throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory("mvdl");
		dir.mkdirs();
		File apk = new File(dir, "flowergame.apk");
		Files.copy(AdViewTest.class.getResourceAsStream("/flowergame.apk"), apk.toPath());
		return apk;
	}

	@Test
	public void installPromptShowsDownloadedAppThenTheBanner() throws Exception {
		File apk = downloadedApk();
		AdView view = attach(AdType.banner);
		Activity activity = (Activity) view.getContext();
		TextView label = view.findViewById(ResourceUtil.getViewId(activity, "mobvista_text2"));
		assertEquals("Flower Game", label.getText().toString());
		view.findViewById(ResourceUtil.getViewId(activity, "mobvista_btn")).performClick();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("file://" + apk.getAbsolutePath()), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// Advancing 15 seconds of looper time is expected to end the prompt. NextInstallPromptTask
		// then finds no further APK, so it sets up the web view and starts refreshing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		waitFor(() -> view.webView != null && shown(view).contains(server.base + "/click/101"));
	}

	@Test
	public void noInstallPromptForAnAppInstalledInANewerVersion() throws Exception {
		// The same package is installed at version 4, so the downloaded APK is expected to be
		// skipped, leaving apkInfo empty.
		downloadedApk();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.flowergame";
		installed.versionCode = 4;
		shadowOf(activity.getPackageManager()).installPackage(installed);
		AdView view = new AdView(activity, AdType.banner, 15L, listener);
		assertEquals(0, view.apkInfo.size());
	}

	@Test
	public void installPromptStopsAfterSixShows() throws Exception {
		downloadedApk();
		// A stored count of 6 under the package name means the prompt has already reached its
		// limit, so the banner should appear straight away.
		activity.getSharedPreferences("apk_tip_count", 0).edit().putInt("com.example.flowergame", 6).commit();
		AdView view = attach(AdType.banner);
		waitFor(() -> view.webView != null && shown(view).contains(server.base + "/click/101"));
	}
}
