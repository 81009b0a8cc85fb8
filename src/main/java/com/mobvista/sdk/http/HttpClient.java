package com.mobvista.sdk.http;

import java.io.IOException;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Sends the params as a form POST (a GET when there are none) and returns the body. Routes go
 * through the default proxy selector, so https.proxyHost/https.proxyPort apply.
 */
public final class HttpClient
{
  private static final int TIMEOUT_MILLIS = 15000;
  private DefaultHttpClient client;

  public HttpClient()
  {
    HttpParams params = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MILLIS);
    HttpConnectionParams.setSoTimeout(params, TIMEOUT_MILLIS);
    // A pooling manager, since the views' request threads share one client.
    this.client = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
    // Android's own SSLSocketFactory has only the older LayeredSocketFactory interface; given to the
    // older constructor it counts as layered, so that an https request through a proxy is tunnelled.
    this.client.getConnectionManager().getSchemeRegistry().register(
        new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    this.client.setRoutePlanner(new ProxySelectorRoutePlanner(
        this.client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
  }

  public final String request(String url, Map<String, String> params) throws IOException
  {
    BaseRequest request;
    if (params == null)
    {
      request = new GetRequest(this.client, url);
    }
    else
    {
      List<NameValuePair> form = new ArrayList<NameValuePair>();
      for (Map.Entry<String, String> entry : params.entrySet())
        form.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
      request = new PostRequest(this.client, url, new UrlEncodedFormEntity(form, "UTF-8"));
    }
    return request.execute().body();
  }
}
