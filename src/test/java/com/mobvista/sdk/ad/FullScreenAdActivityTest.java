/*
 * Tests the full-screen ad wall. The gallery holds both full_screen ads, each ad is pinged once
 * however often it is selected, and a click opens the in-app browser at the landing page and sends
 * a click ping. No ads or a bad signature ends in a toast. The other tests cover how
 * ReflectionAdapter handles an image that arrives after its view has been reused, and CoverFlow
 * refusing any other adapter.
 */
package com.mobvista.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mobvista.sdk.model.OverlayAd;

import com.mobvista.sdk.widget.CoverFlow;
import com.mobvista.sdk.widget.ReflectionAdapter;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FullScreenAdActivityTest extends AdServerSupport {

	private FullScreenAdActivity open() {
		return Robolectric.buildActivity(FullScreenAdActivity.class).setup().get();
	}

	@Test
	public void wallShowsAdsPingsEachImpressionOnceAndOpensClick() throws Exception {
		FullScreenAdActivity wall = open();
		// For full_screen the server sends the whole list instead of one unseen ad, so the adapter
		// holds both campaigns.
		waitFor(() -> wall.gallery.getAdapter() != null && server.hits("/track/show/401") == 1);
		assertEquals(2, wall.gallery.getAdapter().getCount());
		wall.gallery.setSelection(1);
		waitFor(() -> server.hits("/track/show/402") == 1);
		// Selecting 401 again must not ping again. The idle and the sleep give any extra ping time
		// to reach the server before the count is checked.
		wall.gallery.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(200);
		assertEquals(1, server.hits("/track/show/401"));

		// Position 1 is campaign 402, whose click link the server redirects to /landing/402.
		wall.gallery.performItemClick(null, 1, 1);
		Intent browser = nextStarted(wall);
		assertEquals(InAppWebView.class.getName(), browser.getComponent().getClassName());
		assertEquals(server.base + "/landing/402", browser.getStringExtra("REDIRECT_URI"));
		waitFor(() -> server.hits("/track/click/402") == 1);
	}

	@Test
	public void lateImageLeavesARecycledViewAlone() throws Exception {
		// These are minimal ad fields; only the image URL differs between the two ads.
		String fields = "{campaignid:1, clickurl:'', redirecturl:'', trackingurl:'', appname:''}";
		ReflectionAdapter adapter = new ReflectionAdapter(activity, List.of(
				OverlayAd.fromJson(new JSONObject(fields).put("imgurl", server.base + "/img/401.png")),
				OverlayAd.fromJson(new JSONObject(fields).put("imgurl", server.base + "/img/402.png"))));
		adapter.setReflectionRatio(2);
		List<Integer> shown = new CopyOnWriteArrayList<Integer>();
		// The listener receives each position whose image has been set.
		adapter.setListener(shown::add);
		FrameLayout parent = new FrameLayout(activity);
		View second = adapter.getView(1, null, parent);
		waitFor(() -> shown.contains(1));
		// The view made for position 0 is reused for position 1 before image 401 arrives. It
		// should take 402's bitmap, and 401 arriving later must leave that drawable in place.
		ImageView recycled = (ImageView) adapter.getView(0, null, parent);
		adapter.getView(1, recycled, parent);
		Drawable image = recycled.getDrawable();
		assertSame(((BitmapDrawable) ((ImageView) second).getDrawable()).getBitmap(), ((BitmapDrawable) image).getBitmap());
		waitFor(() -> shown.contains(0));
		assertSame(image, recycled.getDrawable());
	}

	@Test
	public void noAdsAndServerErrorsEndInAToast() throws Exception {
		server.removeAds("full_screen");
		open();
		waitFor(() -> ShadowToast.showedToast("no ads"));
		server.setApiKey(10001, "another_key");
		open();
		waitFor(() -> ShadowToast.showedToast("invalid sign"));
	}

	@Test
	public void coverFlowTakesOnlyAReflectionAdapter() {
		CoverFlow flow = new CoverFlow(activity);
		assertThrows(IllegalArgumentException.class,
				() -> flow.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)));
	}
}
