/*
 * Opens ad destinations. openWebView shows any URL in the in-app web activity. openUrl dispatches
 * on the URL's suffix or scheme to a download, a video player, an app for the scheme or the
 * market, and returns whether it took the URL.
 */
package com.mobvista.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.mobvista.sdk.DownloadHelper;
import com.mobvista.sdk.ad.InAppWebView;

/**
 * Contains utility methods for launching intents.
 */
public final class IntentUtils
{

    /**
     * Holds the downloader most recently started by openUrl; each APK link replaces it.
     */
    private static DownloadHelper downloader;

    public static void openWebView(Context context, String url) {

        String m_ad_land_page;
        // Null or empty URLs load "about:blank" so that the activity always gets a page.
        if(url !=null && !url.equals("")) {
        	m_ad_land_page = url;
    	}else{
    		m_ad_land_page = "about:blank";
    	}
    	
        Intent i = new Intent(context, InAppWebView.class);
        i.putExtra("REDIRECT_URI", m_ad_land_page);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
        	context.startActivity(i);
        } catch (ActivityNotFoundException anf) {
            Log.w("MobvistaSDK", "Could not handle intent action: " + i.getAction() + ". Perhaps you forgot to declare com.mobvista.sdk.ad.InAppWebView in your Android manifest file.");
        }
    }
    
    /**
     * Attempts to open a URL as an inner link.
     */
    public static boolean openUrl(Context context, String url, String name)
    {

        // Starts as true; only the market branch without a handler and the final else set it to
        // false.
        boolean handled = true;
        
    	if (null == url || url.equals("")) {
    		// "about:blank" matches no branch below, so empty input returns false.
    		url = "about:blank";
    	}
    	
        if (url.endsWith(".apk"))
        {
        	// Below Gingerbread the URL goes to a view intent; from Gingerbread on, DownloadHelper
        	// downloads it under the given name.
        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                Uri uriUrl = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uriUrl);
                context.startActivity(intent);
        	} else {
            	downloader = new DownloadHelper(context);
            	downloader.download(url, name);
        	}
        }    else if(url.endsWith(".mp4")) {
        	
        	Intent mediaPlayerIntent = new Intent(Intent.ACTION_VIEW);
        	mediaPlayerIntent.setDataAndType(Uri.parse(url), "video/mp4");
        	context.startActivity(mediaPlayerIntent);
        	
        } 
        else if (url.startsWith("tel:") ||
                 url.startsWith("voicemail:") ||
                 url.startsWith("sms:") ||
                 url.startsWith("mailto:") ||
                 url.startsWith("geo:") ||
                 url.startsWith("google.streetview:"))
        {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// An unsupported scheme is only logged, and the method still returns true for it.
			try {
				context.startActivity(i);
			} catch (ActivityNotFoundException anf) {
				Log.w("MobvistaSDK", "Could not handle intent with URI: " + url + ". Is this intent unsupported on your phone?");
			}
        }
        else if (url.startsWith("market://"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));

            //checks to see if there is a subsystem capable of handling the intent
            if(context.getPackageManager().queryIntentActivities(intent, 0).size() > 0)
            {
                context.startActivity(intent);
            }
            else
            {//no market client: the URL is reported as unhandled
                Log.w("MobvistaSDK", "Could not handle market action: " + url + ". Perhaps you're running in the emulator, which does not have the Android Market?");
                handled = false;
            }
        }
        else
        {
            // Plain http and https links land here and return false.
            handled = false;
        }

        return handled;
    }
    
}
