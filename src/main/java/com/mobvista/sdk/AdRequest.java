package com.mobvista.sdk;

import android.os.Build;
import android.text.TextUtils;

import com.mobvista.sdk.util.Md5Util;

import java.security.NoSuchAlgorithmException;

public abstract class AdRequest {
	private Integer appId;
	private String packageName;
	private String appKey;

	private String imei;
	private String deviceId;
	private String sign;
	private String model;
	private String platform = "android";
	private String appVersion;
	private String language;
	private String country;
	private String carrier;
	private String density;
	private String screenSize;
	private Integer orientation;
	private Double latitude;
	private Double longitude;
	private String ip;
	private String network;
	private String userAgent;
	private AdType adType;
	private String connectionType;
	private String placementId;

	public final String getPlacementId() {
		return placementId;
	}

	public final void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public final String getConnectionType() {
		return connectionType;
	}

	public final void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public abstract String getPayload();

	public final void setAdType(AdType adType) {
		this.adType = adType;
	}

	public final AdType getAdType() {
		return adType;
	}

	public final String getUserAgent() {
		return userAgent;
	}

	public final void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public final String getNetwork() {
		return network;
	}

	public final void setNetwork(String network) {
		this.network = network;
	}

	public final Integer getOrientation() {
		return orientation;
	}

	public final void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	public final Double getLatitude() {
		return latitude;
	}

	public final void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public final Double getLongitude() {
		return longitude;
	}

	public final void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public final String getIp() {
		return ip;
	}

	public final void setIp(String ip) {
		this.ip = ip;
	}

	public final String getDensity() {
		return density;
	}

	public final void setDensity(String density) {
		this.density = density;
	}

	public final String getScreenSize() {
		return screenSize;
	}

	public final void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public final void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public final String getLanguage() {
		return language;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}

	public final String getCountry() {
		return country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getCarrier() {
		return carrier;
	}

	public final String getModel() {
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

	public final String getDeviceId() {
		return deviceId;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final String getImei() {
		return imei;
	}

	public final void setImei(String imei) {
		this.imei = imei;
	}

	// hash of appId_adType_osVersion_imei_appKey
	public final String computeSign() {
		StringBuilder sb = new StringBuilder();
		sb.append(appId).append("_");
		sb.append(adType).append("_");
		sb.append(Build.VERSION.RELEASE).append("_");
		sb.append(imei).append("_");
		sb.append(appKey);

		try {
			sign = Md5Util.md5(sb.toString());
		} catch (NoSuchAlgorithmException e) {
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
