/*
 * Picks the last known location from GPS or the network provider, depending on which location
 * permissions the app holds. Permissions are checked once in the constructor, and the
 * LocationManager is fetched only if at least one is granted. A later grant therefore takes effect
 * only in a new instance.
 */
package com.mobvista.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * Utility methods for working with location.
 */
public final class LocationHelper
{

    private LocationManager locationManager;
    private Context context;
    private int fineLocationPermission;
    private int coarseLocationPermission;

    public LocationHelper(Context context)
    {
        this.context = context;
        fineLocationPermission = this.context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
        coarseLocationPermission = this.context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED || coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
            locationManager =(LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        }
    }
    
    public final Location getLastLocation()
    {
    	Location lastlocation = null;
		if (locationManager != null) {
			// GPS is preferred when the fine permission is held and the GPS provider is enabled.
			// Otherwise the network provider is used if the coarse permission is held and that
			// provider is enabled.
			if (fineLocationPermission == PackageManager.PERMISSION_GRANTED && 
					locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                lastlocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED && 
            		locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                lastlocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        // Null when no permission is held, no provider is enabled or there is no cached fix.
        return lastlocation;
    }
}
