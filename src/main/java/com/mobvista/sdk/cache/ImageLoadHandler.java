/*
 * Delivers a loaded Bitmap to the callback on the thread that created the handler, adding the URL
 * and its cache path.
 */
package com.mobvista.sdk.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler
{
  private final ImageLoadCallback callback;
  private final String key;
  final ImageLoader loader;

  ImageLoadHandler(ImageLoader loader, ImageLoadCallback callback, String key)
  {
    this.loader = loader;
    this.callback = callback;
    this.key = key;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    // The cache path is recomputed from the key at delivery time rather than carried in the
    // message.
    this.callback.onImageLoaded((Bitmap)message.obj, this.key, this.loader.diskCache.getCachePath(this.key));
  }
}
