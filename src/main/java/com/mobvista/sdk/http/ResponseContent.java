/*
 * A response whose body can be read back as text.
 */
package com.mobvista.sdk.http;

import java.io.IOException;

public abstract interface ResponseContent
{
  public abstract String body() throws IOException;
}
