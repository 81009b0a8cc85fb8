/*
 * Loads images for URLs. A non-empty cached file is served directly; otherwise the image is
 * downloaded on a two-thread pool. Either way the result reaches the callback through an
 * ImageLoadHandler message, never synchronously.
 */
package com.mobvista.sdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader
{
  ImageDiskCache diskCache;
  private ExecutorService executor = null;

  public ImageLoader(Context context)
  {
    this.diskCache = new ImageDiskCache(context);
  }

  private ExecutorService getExecutor()
  {
    // The pool is created on the first download only.
    if (this.executor == null)
      synchronized (ExecutorService.class)
      {
        if (this.executor == null)
          this.executor = Executors.newFixedThreadPool(2);
      }
    return this.executor;
  }

  public final void load(String url, ImageLoadCallback callback)
  {
    Bitmap bitmap = null;
    // A zero-length file counts as not cached and is downloaded again.
    if ((this.diskCache.exists(url)) && (this.diskCache.getSize(url) != 0L))
      bitmap = this.diskCache.loadBitmap(url);

    // The handler binds to the calling thread, so load must run on a thread with a Looper, such as
    // the main thread; the callback then runs there.
    Handler handler = new ImageLoadHandler(this, callback, url);
    if (bitmap != null)
    {
      Message message = handler.obtainMessage();
      message.obj = bitmap;
      handler.sendMessage(message);
    }
    else
    {
      getExecutor().execute(new ImageLoadTask(this, url, handler));
    }
  }
}
