/*
 * Receives a loaded Bitmap together with its URL and cache file path.
 */
package com.mobvista.sdk.cache;

import android.graphics.Bitmap;

public abstract interface ImageLoadCallback
{
  public abstract void onImageLoaded(Bitmap bitmap, String url, String cachePath);
}
