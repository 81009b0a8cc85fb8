/*
 * Builds a POST for the given URL and attaches the body entity only when one is given, so a null
 * entity sends a POST with no body.
 */
package com.mobvista.sdk.http;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.AbstractHttpClient;

public final class PostRequest extends BaseRequest
{
  public PostRequest(AbstractHttpClient abstracthttpclient, String s, HttpEntity httpentity)
  {
    super(abstracthttpclient);
    request = new HttpPost(s);
    if (httpentity != null)
      ((HttpEntityEnclosingRequestBase)request).setEntity(httpentity);
  }
}
