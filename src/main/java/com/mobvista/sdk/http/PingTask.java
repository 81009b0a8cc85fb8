/*
 * Sends a single GET to a URL on whatever thread runs it. It ignores the response and any protocol
 * or I/O error, and shuts down its own client afterwards.
 */
package com.mobvista.sdk.http;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class PingTask
  implements Runnable
{
  private String url;

  public PingTask(String paramString)
  {
    this.url = paramString;
  }

  public final void run()
  {
    HttpClient localHttpClient = new DefaultHttpClient();
    HttpGet localHttpGet = new HttpGet(this.url);
    try
    {
      localHttpClient.execute(localHttpGet);
      return;
    }
    catch (ClientProtocolException localClientProtocolException)
    {
      return;
    }
    catch (IOException localIOException)
    {
      return;
    }
    finally
    {
      // This runs on every path, including the early returns from the catch blocks, so each run
      // releases its connections.
      localHttpClient.getConnectionManager().shutdown();
    }
  }
}
