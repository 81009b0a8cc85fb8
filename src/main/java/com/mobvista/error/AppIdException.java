/*
 * Unchecked error raised when the manifest meta-data holding the integer app id cannot be read.
 */
package com.mobvista.error;

public final class AppIdException extends RuntimeException {
	public AppIdException() {
		super(
				"apikey not fund. Perhaps you forgot to declare  <meta-data android:name=\"mobvista.ads.sdk.appid\" android:value=\"xxx\"  in your Android manifest file/> ");

	}
}
