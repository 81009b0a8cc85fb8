/*
 * Downloads a URL into a cache directory under a file name derived from the URL. It also builds
 * that same path for lookups, so the downloader and the cache agree on where a URL's file lives.
 */
package com.mobvista.sdk.cache;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CacheFileUtils
{
  public static File downloadToCache(File cacheDir, String url)
  {
    HttpURLConnection conn = null;
    BufferedOutputStream out = null;
    // The path is built before connecting so that the failure branch can delete the file.
    File file = new File(buildCachePath(cacheDir, url));
    try
    {
      URL URL = new URL(url);
      conn = (HttpURLConnection)URL.openConnection();
      
      InputStream in = new BufferedInputStream(conn.getInputStream(), 8192);
      out = new BufferedOutputStream(new FileOutputStream(file), 8192);
      
      int b;
      // Copies one byte per read; the 8192-byte buffers on both streams batch the actual socket
      // and disk I/O.
      while ((b = in.read()) != -1) {
        out.write(b);
      }
      return file;
    }
    catch (IOException e)
    {
      Log.e("HttpUtil", "Error in downloadBitmap - " + e);
      // A partial file would later pass for a cached image.
      file.delete();
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
      try
      {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        Log.e("HttpUtil", "Error in downloadBitmap - " + e);
      }
    }
    return null;
  }

  public static String buildCachePath(File cacheDir, String url)
  {
    // Example: cache directory /c and url a/b:c give /c/cache_a_b_c; other characters are kept as
    // they are.
    String newUrl = url.replace("/", "_").replace(":", "_");
    return cacheDir.getAbsolutePath() + File.separator + "cache_" + newUrl;
  }
}
