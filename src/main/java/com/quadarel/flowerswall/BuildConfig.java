package com.quadarel.flowerswall;

public final class BuildConfig
{
  public static final boolean DEBUG = true;
}
