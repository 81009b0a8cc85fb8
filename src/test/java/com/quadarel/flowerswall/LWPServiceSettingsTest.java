/*
 * Tests the live wallpaper settings screen. It lists the Frame rate and Size preferences and
 * writes the expected stub log lines on start. A chosen frame rate is stored in LWPService's
 * preferences file. Back logs onBackPressed and finishes the screen, while onBackPressed1 opens
 * the full-screen ad wall and finishes.
 */
package com.quadarel.flowerswall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import com.mobvista.sdk.ad.FullScreenAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LWPServiceSettingsTest {
	private final LWPServiceSettings screen = Robolectric.buildActivity(LWPServiceSettings.class).setup().get();

	/**
	 * True when any log line under the tag equals the message exactly.
	 */
	private boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void listsPreferencesStoresAChoiceAndTellsStartAppOnBack() {
		ListView list = screen.findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Frame rate", ((Preference) list.getAdapter().getItem(0)).getTitle().toString());
		assertEquals("Size", ((Preference) list.getAdapter().getItem(1)).getTitle().toString());
		assertTrue(logged("StartAppStub", "showSplash") && logged("BunStub", "callSmartWallAd"));

		list.performItemClick(null, 0, 0);
		AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
		// Choosing item 2 of the frame-rate list is expected to store "60" under the key "fps".
		shadowOf(choices).clickOnItem(2);
		// The dismiss that the preference posts to the dialog's window is run by hand here.
		choices.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("60", screen.getSharedPreferences(LWPService.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getString("fps", null));

		screen.onBackPressed();
		assertTrue(logged("StartAppStub", "onBackPressed"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backPressed1OpensTheFullScreenWall() {
		// Unlike onBackPressed, this path is expected to start the ad wall activity before
		// finishing.
		screen.onBackPressed1();
		assertEquals(FullScreenAdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
