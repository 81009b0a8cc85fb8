/*
 * Holds the device, app and placement fields that go with an ad request, and derives the request
 * signature from some of them. Subclasses supply getPayload, which AdRequester lowercases,
 * Base64-encodes and sends as its single parameter. Most fields are plain get/set pairs that
 * callers fill in before sending. The signature depends on appId, adType, the OS release,
 * timestamp and appKey, so computeSign must run after those five are set.
 */
package com.mobvista.sdk;

import android.os.Build;
import android.text.TextUtils;

import com.mobvista.sdk.util.Md5Util;

import java.security.NoSuchAlgorithmException;

public abstract class AdRequest {
	private Integer appId;
	private String packageName;
	/**
	 * Has only a setter, so it is never returned; it is read solely as the last part of the signed
	 * string.
	 */
	private String appKey;

	private String timestamp;
	private String versionName;
	/**
	 * Written only by computeSign and has no getter, so callers use computeSign's return value.
	 */
	private String sign;
	private String model;
	/**
	 * Has no setter and is private, so every request and subclass reports this platform.
	 */
	private String platform = "android";
	private String appVersion;
	private String userAgent;
	private String androidId;
	private String macAddress;
	private String networkOperator;
	private String simOperator;
	private Integer orientation;
	private Double longitude;
	private Double latitude;
	private String language;
	private String imei;
	private String screenSize;
	private AdType adType;
	private String countryCode;
	private String networkType;

	public final String getNetworkType() {
		return networkType;
	}

	public final void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public final String getCountryCode() {
		return countryCode;
	}

	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * AdRequester calls this twice, so it should return the same text each time. When it returns
	 * null, no parameter map is built. The text is lowercased before encoding, so any case in it
	 * is lost.
	 */
	public abstract String getPayload();

	public final void setAdType(AdType adType) {
		this.adType = adType;
	}

	public final AdType getAdType() {
		return adType;
	}

	public final String getScreenSize() {
		return screenSize;
	}

	public final void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public final String getImei() {
		return imei;
	}

	public final void setImei(String imei) {
		this.imei = imei;
	}

	public final Integer getOrientation() {
		return orientation;
	}

	public final void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	public final Double getLongitude() {
		return longitude;
	}

	public final void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public final Double getLatitude() {
		return latitude;
	}

	public final void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public final String getLanguage() {
		return language;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}

	public final String getNetworkOperator() {
		return networkOperator;
	}

	public final void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}

	public final String getSimOperator() {
		return simOperator;
	}

	public final void setSimOperator(String simOperator) {
		this.simOperator = simOperator;
	}

	public final void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public final String getUserAgent() {
		return userAgent;
	}

	public final void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public final String getAndroidId() {
		return androidId;
	}

	public final void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public final String getMacAddress() {
		return macAddress;
	}

	public final String getModel() {
		// A model that is unset or set to an empty string reads as the device's Build.MODEL.
		return TextUtils.isEmpty(model) ? Build.MODEL : model;
	}

	public final void setModel(String model) {
		this.model = model;
	}

	public final String getPlatform() {
		return platform;
	}

	public final String getAppVersion() {
		return appVersion;
	}

	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final String getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	// hash of appId_adType_osVersion_timestamp_appKey
	public final String computeSign() {
		// Example: appId 12, adType banner, release 9, timestamp 1700 and appKey k give
		// 12_banner_9_1700_k. A null field is appended as the text null.
		StringBuilder sb = new StringBuilder();
		sb.append(appId).append("_");
		// The constant's name goes in, such as full_screen, because append uses the enum's
		// toString.
		sb.append(adType).append("_");
		sb.append(Build.VERSION.RELEASE).append("_");
		sb.append(timestamp).append("_");
		sb.append(appKey);

		try {
			sign = Md5Util.md5(sb.toString());
		} catch (NoSuchAlgorithmException e) {
			// If hashing fails, the stack trace is printed and the previous sign is returned,
			// which is null if none was ever computed.
			e.printStackTrace();
		}
		return sign;
	}

	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public final Integer getAppId() {
		return appId;
	}

	public final void setAppId(Integer appId) {
		this.appId = appId;
	}

}
