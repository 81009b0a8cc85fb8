/*
 * Shows errors for the full-screen ad activity after hiding its loading indicator.
 */
package com.mobvista.sdk.ad;

import android.os.Handler;
import android.os.Message;

final class FullScreenErrorHandler extends Handler
{

    final FullScreenAdActivity activity;

    FullScreenErrorHandler(FullScreenAdActivity fullscreenadactivity)
    {
        activity = fullscreenadactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Loading is hidden for every message; codes other than 1 and 2 show no error.
        activity.hideLoading();
        if(message.what == 1)
        {
            FullScreenAdActivity.showError(activity, "request time out");
        } else
        {if(message.what == 2){
            String s;
            // Code 2 shows the object's text, or a fixed fallback when obj is null.
            if(message.obj == null)
            {
                s = "unkonw error";
            } else
            {
                s = message.obj.toString();
            }
            FullScreenAdActivity.showError(activity, s);
        }
        }
    }
}
