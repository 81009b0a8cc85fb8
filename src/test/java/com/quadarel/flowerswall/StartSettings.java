package com.quadarel.flowerswall;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its launcher does: opens LWPServiceSettings under Robolectric and prints what
 * the screen shows and what the ad-service stand-ins were asked. Run it with
 * {@code mvn -q test -Dtest=StartSettings}; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSettings {

	@Test
	public void start() {
		LWPServiceSettings screen = Robolectric.buildActivity(LWPServiceSettings.class).setup().get();
		System.out.println("== " + screen.getPreferenceScreen().getTitle() + " (" + screen.getPreferenceScreen().getSummary() + ")");
		ListView list = screen.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Preference preference = (Preference) list.getAdapter().getItem(i);
			System.out.println("  " + preference.getTitle() + ": " + ((ListPreference) preference).getEntry());
		}
		System.out.println("== asked of the ad-service stand-ins");
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.endsWith("Stub"))
				System.out.println("  " + item.tag + ": " + item.msg);
	}
}
