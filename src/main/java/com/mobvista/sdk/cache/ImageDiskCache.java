/*
 * Maps image URLs to files in an img cache directory and reports whether a URL is cached, how
 * large its file is, and its decoded Bitmap. Each call recomputes the directory, so a change in
 * external storage state between calls can move lookups to the internal cache.
 */
package com.mobvista.sdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class ImageDiskCache
{
  private Context context;

  public ImageDiskCache(Context context)
  {
    this.context = context;
  }

  public final Bitmap loadBitmap(String url)
  {
    String path = CacheFileUtils.buildCachePath(getCacheDir(), url);
    // Returns null when the file is absent or cannot be decoded.
    return BitmapFactory.decodeFile(path);
  }

  public final File getCacheDir()
  {
    String cachePath;
    // The internal cache is used only when external storage is not mounted and is removable, with
    // removable assumed below Gingerbread; otherwise the external cache is used.
    if ((!"mounted".equals(Environment.getExternalStorageState())) && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) ? Environment.isExternalStorageRemovable() : true))
    {
      cachePath = this.context.getCacheDir().getPath();
    }
    else
    {
      File file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? this.context.getExternalCacheDir() : new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + this.context.getPackageName() + "/cache/");

      cachePath = file.getPath();
    }

    File file = new File(cachePath + File.separator + "img");
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  public final boolean exists(String url)
  {
    String path = CacheFileUtils.buildCachePath(getCacheDir(), url);
    File file = new File(path);
    return file.exists();
  }

  public final String getCachePath(String url)
  {
    return CacheFileUtils.buildCachePath(getCacheDir(), url);
  }

  public final long getSize(String url)
  {
    String path = CacheFileUtils.buildCachePath(getCacheDir(), url);
    File file = new File(path);
    return file.length();
  }
}
