// Stand-in for the push-ads SDK, which no registry serves: it shows no notification, icon or wall,
// reaches no network, and only logs what the app asked of it.
package com.pushads.sdk;

import android.content.Context;
import android.util.Log;

public class Bun
{
  private static final String TAG = "BunStub";

  public Bun(Context context, Object listener, boolean testMode)
  {
    Log.i(TAG, "new Bun testMode=" + testMode);
  }

  public void startNotificationAd(boolean testMode)
  {
    Log.i(TAG, "startNotificationAd testMode=" + testMode);
  }

  public void startIconAd()
  {
    Log.i(TAG, "startIconAd");
  }

  public void callSmartWallAd()
  {
    Log.i(TAG, "callSmartWallAd");
  }
}
