package com.mobvista.sdk.ad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobvista.sdk.util.ActionUtils;
import com.mobvista.sdk.util.IntentUtils;

/**
 * Every link in the float ad page is intercepted. If IntentUtils does not handle it, the URL is
 * resolved off the page through urlHandler.
 */
final class FloatAdWebViewClient extends WebViewClient
{

    final FloatAdView floatAdView;

    FloatAdWebViewClient(FloatAdView floatadview)
    {
        floatAdView = floatadview;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if(!IntentUtils.openUrl(floatAdView.context, s, floatAdView.adInfo.getAppName()))
        {
            ActionUtils.followRedirects(floatAdView.urlHandler, s);
        }
        // Returning true means the WebView itself never navigates.
        return true;
    }
}
