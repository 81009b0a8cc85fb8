/*
 * Gathers device, app-config, location and network data into an ad request for a given ad type,
 * and reads the browser user-agent string. The constructor creates one helper each for device
 * info, location, network type and app metadata. createRequest queries those helpers afresh on
 * every call, so each request reflects the current orientation, network and last known location.
 * LocationHelper checks permissions only in its own constructor, so an AdProvider built before a
 * grant keeps sending zero coordinates.
 */
package com.mobvista.sdk.util;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.MetaDataReader;
import com.mobvista.sdk.ad.AdRequestPayload;
import com.mobvista.sdk.ad.StyledAdRequest;
import com.mobvista.sdk.ad.TextAdRequest;

import java.lang.reflect.Constructor;
import java.util.Locale;

/**
 * Builds ad requests from device, location and network data.
 */
public final class AdProvider {
	
    private Context context;
    private DeviceInfo deviceInfo;
    private LocationHelper locationHelper;
    private NetworkTypeHelper networkHelper;
    private MetaDataReader sdkConfig;

    public AdProvider(Context context) {
    	
        this.context = context;
        deviceInfo = new DeviceInfo(context);
        locationHelper = new LocationHelper(context);
        networkHelper = new NetworkTypeHelper(context);
        sdkConfig = new MetaDataReader(context);
    }

    public final AdRequest createRequest(AdType adType) {
    	
    	AdRequest adRequest = null;   	
    	// Text, the three styled types and overlay each get their own request form; any other
    	// type, including null, falls through to a payload built without a type.
    	if (adType == AdType.text) {
    		adRequest = new TextAdRequest();
    	} else if(adType == AdType.floatwall || adType == AdType.full_screen || adType == AdType.appwall) {
    		adRequest = new StyledAdRequest(adType);    	
    	} else if (adType == AdType.overlay) {
            adRequest = new AdRequestPayload(adType);
    	} else {
            adRequest = new AdRequestPayload();
    	}
    	
        adRequest.setAndroidId(deviceInfo.getAndroidId());
        adRequest.setAppKey(sdkConfig.getApiKey());
        adRequest.setAppId(sdkConfig.getAppId());
        adRequest.setModel(Build.MODEL);
        adRequest.setImei(deviceInfo.getImei());
        adRequest.setLanguage(deviceInfo.getLanguage());
        adRequest.setSimOperator(deviceInfo.getSimOperator());

        Location location = locationHelper.getLastLocation();
        double longitude;
        double latitude;
        // Without a known location, both coordinates are sent as 0.
        if (location == null) {
            longitude = 0;
            latitude = 0;
        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        adRequest.setLatitude(latitude);
        adRequest.setLongitude(longitude);
        adRequest.setOrientation(deviceInfo.getOrientation());
        adRequest.setMacAddress(deviceInfo.getMacAddress());
        adRequest.setNetworkType(networkHelper.getNetworkType());
        
        long time = System.currentTimeMillis();
        String dateTimes = String.valueOf(time);	        
        // Keeps the first ten digits of the millisecond clock, which are the whole seconds while
        // the value has 13 digits: 1234567890123 becomes "1234567890".
        adRequest.setTimestamp(dateTimes.substring(0, 10));
        
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Sent as width x height in pixels, for example "1080x1920"; the order follows the current
        // orientation.
        adRequest.setScreenSize(dm.widthPixels + "x" + dm.heightPixels);
        adRequest.setNetworkOperator(deviceInfo.getNetworkOperator());
        
        adRequest.setCountryCode(Locale.getDefault().getCountry());
        adRequest.setAppVersion(String.valueOf(deviceInfo.getVersionCode()));
        adRequest.setVersionName(deviceInfo.getVersionName());
        adRequest.setPackageName(deviceInfo.getPackageName());
        
        return adRequest;
    }

    public final String getUserAgent() {
    	String ua = null;
    	try {
    		// WebSettings has no public constructor, so the hidden two-argument one is reached by
    		// reflection to get the default user agent without building a WebView.
    		Constructor<WebSettings>constructor  = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
            constructor.setAccessible(true);
            try {
                WebSettings settings = constructor.newInstance(context, null);
                ua = settings.getUserAgentString();
            } finally {
                // Restores the accessibility flag even when construction throws.
                constructor.setAccessible(false);
            }
    	} catch (Exception e) {
            // Any reflective failure, such as a missing constructor, falls back to the settings of
            // a real WebView.
            ua = new WebView(context).getSettings().getUserAgentString();
    	}   	
        return ua;
    }
    
}
