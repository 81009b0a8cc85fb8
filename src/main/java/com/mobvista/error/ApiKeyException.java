/*
 * Unchecked error raised when the manifest meta-data holding the SDK API key cannot be read.
 */
package com.mobvista.error;

public final class ApiKeyException extends RuntimeException {
	public ApiKeyException() {
		super(
				"apikey not fund. Perhaps you forgot to declare  <meta-data android:name=\"mobvista.ads.sdk.apikey\" android:value=\"xxx\"  in your Android manifest file/> ");

	}
}
