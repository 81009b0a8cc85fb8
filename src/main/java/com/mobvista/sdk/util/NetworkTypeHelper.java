/*
 * Classifies the active connection as "WIFI", "CMNET", "CMWAP" or "UNKONW", using the network type
 * from the connectivity service and, for mobile data, its extra info text.
 */
package com.mobvista.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Utility methods for working with the network type.
 */
public final class NetworkTypeHelper
{

    private Context context;

    public NetworkTypeHelper(Context context)
    {
        this.context = context;
    }

    public final String getNetworkType() {
    	ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    	String netWorkType = "UNKONW";
    	// No active network, or a type other than mobile or Wi-Fi, keeps "UNKONW".
    	if (info != null) {
    		int netWork = info.getType();
    		if (netWork == ConnectivityManager.TYPE_MOBILE) {
    			String extraInfo = info.getExtraInfo();
    			if (!TextUtils.isEmpty(extraInfo)) {
    				// The comparison ignores case: "cmnet" or "CMNET" gives CMNET, and any other
    				// non-empty value, such as "internet", gives CMWAP. Empty extra info leaves
    				// "UNKONW".
    				netWorkType = (extraInfo.toLowerCase(Locale.getDefault()).equals("cmnet")) ? "CMNET" : "CMWAP";
    			}
    		} else if (netWork == ConnectivityManager.TYPE_WIFI) {
    			netWorkType = "WIFI";
    		}
    	}
      	return netWorkType;
    }

}
