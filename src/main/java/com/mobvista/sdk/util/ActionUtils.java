package com.mobvista.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Contains utility methods for ad actions,
 * like following redirects and installing APKs.
 */
public final class ActionUtils
{
    /**
     * Opens the package installer for the given APK URI.
     */
    public static void installApk(Context context, String apkUri) {
    	
        Intent installerIntent = new Intent(Intent.ACTION_VIEW);
        installerIntent.setDataAndType(Uri.parse(apkUri),"application/vnd.android.package-archive");
        installerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         
        context.startActivity(installerIntent);
    }
    

    /**
     * Follow redirects.
     */
    public static void followRedirects(Handler handler, String redirectUrl) {

    	new RedirectThread(handler, redirectUrl).start();
    }

    static void collectRedirects(String redirectUrl, List<String> urls) {

    	HttpURLConnection http = null;

        try{
            // Here we create a HttpURLConnection object
            final URL url = new URL(redirectUrl);
            http = (HttpURLConnection) url.openConnection();

            // We specify the GET method and do not follow redirects automatically
            http.setRequestMethod("GET");
            http.setInstanceFollowRedirects(false);

            // We connect and read the redirect target
            http.connect();
            String location = http.getHeaderField("Location");
            
            // We disconnect to clean up
            http.disconnect();            
            // A URL already in the chain ends it, so that redirects in a loop are not followed again.
            if(!TextUtils.isEmpty(location) && !urls.contains(location)) {
                urls.add(location);
            	collectRedirects(location, urls);
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
