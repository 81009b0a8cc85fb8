/*
 * Builds a GET for the given URL and stores it in the inherited request field, ready for
 * execute().
 */
package com.mobvista.sdk.http;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;

public final class GetRequest extends BaseRequest
{
  public GetRequest(AbstractHttpClient abstracthttpclient, String s)
  {
    super(abstracthttpclient);
    request = new HttpGet(s);
  }
}
