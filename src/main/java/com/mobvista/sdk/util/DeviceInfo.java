/*
 * Reads identifiers and settings of the device and the host app from platform services. Nothing is
 * cached except the context, so each getter reflects the state at the time of the call.
 */
package com.mobvista.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceInfo {

    private Context context;

    public DeviceInfo(Context context)
    {
        this.context = context;
    }
    public final String getImei() {
    	// getDeviceId can return null, for example on devices without telephony, and the value is
    	// passed through unchanged.
    	return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public final String getSimOperator() {
    	return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    public final String getNetworkOperator() {
    	return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
    }

    public final String getAndroidId() {
    	return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final String getLanguage() {
        // Uses the locale of the resource configuration, so it follows the app's current
        // configuration.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    // 1 for landscape, 2 otherwise
    public final int getOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 1;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 2;
        }
        return 2;
    }

    public final String getMacAddress() {
    	WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    	String mac = info.getMacAddress();	
    	// A null MAC becomes an empty string so that the normalisation below cannot fail.
    	if(null == mac) {
    		mac = "";
    	}
    	// Strips colons and lowercases: "00:1A:2B:3C:4D:5E" becomes "001a2b3c4d5e".
    	return mac.replaceAll(":", "").toLowerCase();
    }

    public final int getVersionCode() {
    	// Stays -1 if the app's own package cannot be found.
    	int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return versionCode;
    }

    public final String getVersionName() {
    	// Falls back to an empty string when the package lookup fails.
    	String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return versionName;
    }

    public final String getPackageName() {
    	String packageName = "";
		try {
			// Reads the name back through the package manager, so it equals
			// context.getPackageName() whenever the lookup succeeds.
			packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return packageName;
    }
}
