/*
 * Preference screen backed by the shared preferences file named in LWPService.SHARED_PREFS_NAME,
 * with ad calls from several ad SDKs on create, back press, resume and destroy. It registers
 * itself for preference changes in onCreate and unregisters in onDestroy, and its change callback
 * does nothing.
 */
package com.quadarel.flowerswall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.mobvista.sdk.ad.SDKManager;
import com.pushads.sdk.Bun;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class LWPServiceSettings extends PreferenceActivity
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  private SDKManager sdkManager;
  /**
   * Built when the activity object is created, so every lifecycle method here can use it without a
   * null check.
   */
  private StartAppAd startAppAd = new StartAppAd(this);

  public void onBackPressed()
  {
    this.startAppAd.onBackPressed();
    super.onBackPressed();
  }

  public void onBackPressed1()
  {
    if (this.sdkManager == null)
      this.sdkManager = new SDKManager(this);
    this.sdkManager.showFullScreenAd();
    super.onBackPressed();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (this.sdkManager == null)
      this.sdkManager = new SDKManager(this);
    Bun bun = new Bun(getApplicationContext(), null, false);
    bun.startNotificationAd(false);
    bun.startIconAd();
    bun.callSmartWallAd();
    StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
    StartAppAd.showSplash(this, savedInstanceState);
    StartAppAd.showSlider(this);
    // This must come before addPreferencesFromResource so the preferences are read from and
    // written to the named file instead of the default one.
    getPreferenceManager().setSharedPreferencesName(LWPService.SHARED_PREFS_NAME);
    addPreferencesFromResource(2130968577);
    setContentView(2130903040);
    this.startAppAd.showAd();
    this.startAppAd.loadAd();
    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  protected void onDestroy()
  {
    // Unregistering here pairs with the registration in onCreate, so the preferences no longer
    // hold this finished activity as a listener.
    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    this.startAppAd.showAd();
    this.startAppAd.loadAd();
    super.onDestroy();
  }

  public void onResume()
  {
    super.onResume();
    this.startAppAd.onResume();
  }

  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
  }
}
