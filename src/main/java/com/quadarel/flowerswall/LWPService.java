package com.quadarel.flowerswall;

public class LWPService
{
  /** The SharedPreferences file that the settings screen edits. */
  public static final String SHARED_PREFS_NAME = "flowerswall_settings";
}
