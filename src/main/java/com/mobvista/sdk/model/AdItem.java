/*
 * Value holder that ApkDownloadScanner builds for each downloaded archive whose package is not
 * installed. The no-argument constructor leaves every field null, and there are no setters, so
 * only the four-argument constructor gives it content.
 */
package com.mobvista.sdk.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * A downloaded APK file together with its package name, label and icon.
 */
public final class AdItem implements Serializable
{

	private String path;
	private String packageName;
	private String label;
	private Drawable icon;

    public AdItem() {}

    public AdItem(String path, String packageName, String label, Drawable icon) {
        this.path = path;
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public final String getPath() {
		return path;
	}

	public final String getLabel() {
		return label;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final Drawable getIcon() {
		return icon;
	}

}
