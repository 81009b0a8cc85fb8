// Stand-in for the StartApp ad SDK, which no registry serves: it reaches no network and only logs
// what the app asked of it.
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK
{
  public static void init(Activity activity, String developerId, String appId)
  {
    Log.i(StartAppAd.TAG, "init " + developerId + " " + appId);
  }
}
