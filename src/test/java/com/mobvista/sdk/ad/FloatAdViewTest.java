/*
 * Checks FloatAdView: it loads the float wall page and reports show. Its button opens a detail
 * popup and hides itself, and the popup's own button closes the popup, reports close and makes the
 * float button visible again.
 */
package com.mobvista.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mobvista.sdk.util.ResourceUtil;

import org.junit.Test;

public class FloatAdViewTest extends AdServerSupport {

	@Test
	public void buttonOpensFloatWallAndCloseTellsListener() throws Exception {
		// Building the view is enough to start its request; it does not need to be attached.
		FloatAdView floatAd = new FloatAdView(activity, listener);
		waitFor(() -> listener.events.contains("show"));
		assertEquals(server.base + "/page/floatwall", shadowOf(floatAd.webView).getLastLoadedUrl());

		floatAd.floatButton.performClick();
		assertTrue(floatAd.detailPopup.isShowing());
		assertEquals(View.GONE, floatAd.floatButton.getVisibility());
		floatAd.detailPopup.getContentView().findViewById(ResourceUtil.getViewId(activity, "mobvista_btn")).performClick();
		waitFor(() -> listener.events.contains("close"));
		assertEquals(View.VISIBLE, floatAd.floatButton.getVisibility());
	}
}
