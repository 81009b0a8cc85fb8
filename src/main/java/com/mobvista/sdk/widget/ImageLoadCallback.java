/*
 * Handles a bitmap loaded for one adapter position. It turns the bitmap into a reflected copy,
 * caches that copy weakly under the position, shows it if the view still belongs to that position,
 * and then tells the adapter the item was shown.
 */
package com.mobvista.sdk.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class ImageLoadCallback
  implements com.mobvista.sdk.cache.ImageLoadCallback
{
  final ReflectionAdapter adapter;
  private final ImageView imageView;
  private final int position;

  ImageLoadCallback(ReflectionAdapter paramReflectionAdapter, int paramInt, ImageView paramImageView)
  {
    this.adapter = paramReflectionAdapter;
    this.position = paramInt;
    this.imageView = paramImageView;
  }

  public final void onImageLoaded(Bitmap paramBitmap, String paramString1, String paramString2)
  {
    // A null bitmap does nothing: no cache entry, no image and no notification.
    if (paramBitmap != null)
    {
      Bitmap localBitmap = this.adapter.createReflection(paramBitmap);
      this.adapter.reflectionCache.put(this.position, new WeakReference(localBitmap));
      // A view recycled since for another position is tagged with that one and keeps its image.
      if (Integer.valueOf(this.position).equals(this.imageView.getTag()))
        this.imageView.setImageBitmap(localBitmap);
      this.adapter.notifyItemShown(this.position, paramString1);
    }
  }
}
