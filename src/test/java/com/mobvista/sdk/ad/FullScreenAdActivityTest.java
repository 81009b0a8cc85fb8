package com.mobvista.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;

import com.mobvista.sdk.widget.CoverFlow;

import java.time.Duration;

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
		waitFor(() -> wall.gallery.getAdapter() != null && server.hits("/track/show/401") == 1);
		assertEquals(2, wall.gallery.getAdapter().getCount());
		wall.gallery.setSelection(1);
		waitFor(() -> server.hits("/track/show/402") == 1);
		wall.gallery.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(200);
		assertEquals(1, server.hits("/track/show/401"));

		wall.gallery.performItemClick(null, 1, 1);
		Intent browser = nextStarted(wall);
		assertEquals(InAppWebView.class.getName(), browser.getComponent().getClassName());
		assertEquals(server.base + "/landing/402", browser.getStringExtra("REDIRECT_URI"));
		waitFor(() -> server.hits("/track/click/402") == 1);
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
