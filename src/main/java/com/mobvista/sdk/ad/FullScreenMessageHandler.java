/*
 * Opens a URL taken from a list for the full-screen ad activity, then hides its loading indicator.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.mobvista.sdk.util.IntentUtils;

import java.util.List;

final class FullScreenMessageHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == 1)
        {
            List urls = (List)message.obj;
            // Only the last URL in the list is used; an empty list throws
            // IndexOutOfBoundsException.
            String url = (String)urls.get(urls.size() - 1);
            // If IntentUtils cannot open it with the activity's appName, it is shown in a web view
            // instead; loading is hidden on both paths, and only code 1 is handled.
            if(!IntentUtils.openUrl(activity, url, activity.appName))
            {
                activity.hideLoading();
                IntentUtils.openWebView(activity, url);
            } else
            {
                activity.hideLoading();
            }
        }
    }

    final FullScreenAdActivity activity;

    FullScreenMessageHandler(FullScreenAdActivity fullscreenadactivity)
    {
        activity = fullscreenadactivity;
    }
}
