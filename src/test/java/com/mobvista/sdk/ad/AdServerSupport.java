/*
 * Base class for Robolectric tests that run the SDK against the local AdServer. Before each test
 * it starts the server, points the https proxy properties at the server's port, and builds a plain
 * activity. After each test it stops the server and clears those properties. waitFor polls a
 * condition while advancing the main looper, because SDK results come from background threads as
 * main-looper messages.
 */
package com.mobvista.sdk.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mobvista.sdk.Msg;
import com.mobvista.stub.AdServer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the stand-in ad server as the SDK's proxy, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdServerSupport {
	protected AdServer server;
	protected Activity activity;
	protected final Events listener = new Events();

	@Before
	public void startServer() throws Exception {
		server = new AdServer();
		// This is set before any SDK request, so that HttpClient's route planner, which uses the
		// default proxy selector, tunnels https through the server.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Both steps are needed: idling runs the handler messages that were posted, and
			// sleeping gives the request threads time to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** Waits for the next activity that the given one starts. */
	protected static Intent nextStarted(Activity from) throws InterruptedException {
		Intent[] next = new Intent[1];
		// The array keeps the intent the lambda polled, because getNextStartedActivity takes the
		// intent off the list and a second call would not return it.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Records what the SDK tells its listener. */
	protected static final class Events implements AdListener {
		/**
		 * Callbacks can add events while the test thread reads the list.
		 */
		final List<String> events = new CopyOnWriteArrayList<String>();

		public void onAdShow() { events.add("show"); }
		public void onAdError(Msg msg) { events.add("error " + msg.getMsg()); }
		public void onAdClose() { events.add("close"); }
		public void onAdClick() { events.add("click"); }
		public void onNoAd() { events.add("noad"); }
	}
}
