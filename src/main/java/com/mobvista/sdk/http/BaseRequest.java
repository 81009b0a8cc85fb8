/*
 * Wraps one HTTP request together with the client that runs it. Subclasses set the request field
 * in their constructors, and execute() then sends it and passes the response to handleResponse,
 * which buffers it as a HttpResponseContent.
 */
package com.mobvista.sdk.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;

public class BaseRequest
  implements ResponseHandler
{
  private AbstractHttpClient client;
  protected HttpUriRequest request;

  public BaseRequest(AbstractHttpClient paramAbstractHttpClient)
  {
    this.client = paramAbstractHttpClient;
  }

  public final ResponseContent execute() throws IOException
  {
    return (ResponseContent)this.client.execute(this.request, this);
  }

  public Object handleResponse(HttpResponse paramHttpResponse) throws IOException
  {
    return new HttpResponseContent(paramHttpResponse);
  }
}
