/*
 * Background job that always downloads the URL into the cache, decodes the resulting file, and
 * posts the Bitmap to the handler.
 */
package com.mobvista.sdk.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class ImageLoadTask
  implements Runnable
{
  private final Handler handler;
  private final String key;
  final ImageLoader loader;

  ImageLoadTask(ImageLoader loader, String key, Handler handler)
  {
    this.loader = loader;
    this.key = key;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    File src = CacheFileUtils.downloadToCache(this.loader.diskCache.getCacheDir(), this.key);
    Bitmap bitmap = null;
    if (src != null)
    {
      bitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
    }

    // When the download or the decode fails, nothing is posted, so the callback is never called
    // for this URL.
    if (bitmap != null)
    {
      Message message = this.handler.obtainMessage();
      message.obj = bitmap;
      this.handler.sendMessage(message);
    }
  }
}
