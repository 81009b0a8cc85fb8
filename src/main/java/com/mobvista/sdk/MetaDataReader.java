/*
 * Reads the app id and API key from the application's manifest meta-data. Any failure, including
 * absent meta-data, a missing key or a lookup error, is thrown as the matching unchecked exception
 * instead of returning null.
 */
package com.mobvista.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mobvista.error.ApiKeyException;
import com.mobvista.error.AppIdException;

public final class MetaDataReader {
	private Context context;

	public MetaDataReader(Context context) {
		this.context = context;
	}

	private Bundle readMetaData() {
		String packageName = context.getPackageName();
		PackageManager pm = context.getPackageManager();
		Bundle metaData = null;
		try {
			metaData = pm
					.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Null when the package lookup fails or the manifest has no meta-data; the getters then
		// take their exception path.
		return metaData;
	}

	public final String getApiKey() {
		try {
			Bundle metaData = readMetaData();
			String apiKey = metaData.getString("mobvista.ads.sdk.apikey");
			if (apiKey == null)
				throw new ApiKeyException();
			return apiKey;
		} catch (Exception e) {
			throw new ApiKeyException();
		}
	}

	public final int getAppId() {
		try {
			Bundle metaData = readMetaData();
			if (!metaData.containsKey("mobvista.ads.sdk.appid"))
				throw new AppIdException();
			// containsKey is checked first because getInt returns 0 for an absent key.
			int appId = metaData.getInt("mobvista.ads.sdk.appid");
			return appId;
		} catch (Exception e) {
			throw new AppIdException();
		}
	}
}
