/*
 * Keeps an HTTP response and a buffered copy of its entity, so body() can still read the text
 * after the client has finished with the connection.
 */
package com.mobvista.sdk.http;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public final class HttpResponseContent
  implements ResponseContent
{
  private HttpEntity entity;
  private HttpResponse response;

  public HttpResponseContent(HttpResponse paramHttpResponse) throws IOException
  {
    this.response = paramHttpResponse;
    HttpEntity localHttpEntity = paramHttpResponse.getEntity();
    // A response without an entity leaves entity null, and body() is then empty.
    if (localHttpEntity != null)
      this.entity = new BufferedHttpEntity(localHttpEntity);
  }

  public final String body() throws IOException
  {
    // The buffered entity is repeatable, so body() can be called more than once and each call
    // decodes the same bytes again.
    return this.entity == null ? "" : EntityUtils.toString(this.entity);
  }
}
