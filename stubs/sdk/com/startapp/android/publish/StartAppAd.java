// Stand-in for the StartApp ad SDK, which no registry serves: it shows no ads and reaches no
// network, and only logs what the app asked of it.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd
{
  static final String TAG = "StartAppStub";

  public StartAppAd(Activity activity)
  {
    Log.i(TAG, "new StartAppAd");
  }

  public static void showSplash(Activity activity, Bundle savedInstanceState)
  {
    Log.i(TAG, "showSplash");
  }

  public static void showSlider(Activity activity)
  {
    Log.i(TAG, "showSlider");
  }

  public void onBackPressed()
  {
    Log.i(TAG, "onBackPressed");
  }

  public void onResume()
  {
    Log.i(TAG, "onResume");
  }

  public void showAd()
  {
    Log.i(TAG, "showAd");
  }

  public void loadAd()
  {
    Log.i(TAG, "loadAd");
  }
}
