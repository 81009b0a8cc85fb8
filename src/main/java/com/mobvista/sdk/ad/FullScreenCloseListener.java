/*
 * Closes the full-screen ad activity by finishing it whenever the view it is attached to is
 * clicked.
 */
package com.mobvista.sdk.ad;

import android.view.View;

final class FullScreenCloseListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final FullScreenAdActivity activity;

    FullScreenCloseListener(FullScreenAdActivity fullscreenadactivity)
    {
        activity = fullscreenadactivity;
    }
}
