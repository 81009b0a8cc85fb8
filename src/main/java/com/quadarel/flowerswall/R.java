package com.quadarel.flowerswall;

public final class R
{
  public static final class array
  {
    public static final int fps_names = 2131165184;
    public static final int fps_value = 2131165185;
    public static final int size_name = 2131165186;
    public static final int size_value = 2131165187;
  }

  public static final class attr
  {
    public static final int animation = 2130771970;
    public static final int banner_type = 2130771969;
    public static final int canShowMR = 2130771972;
    public static final int placementType = 2130771971;
    public static final int test_mode = 2130771968;
  }

  public static final class drawable
  {
    public static final int icon = 2130837504;
    public static final int set_lwp_button = 2130837505;
    public static final int teaser = 2130837506;
  }

  public static final class id
  {
    public static final int TextView01 = 2131230730;
    public static final int imageButton1 = 2131230731;
    public static final int imageView = 2131230724;
    public static final int imageView1 = 2131230725;
    public static final int myAdView = 2131230720;
    public static final int notify = 2131230722;
    public static final int relativeLayout1 = 2131230728;
    public static final int startAppBanner = 2131230721;
    public static final int textView = 2131230723;
    public static final int textView1 = 2131230727;
    public static final int textView2 = 2131230729;
    public static final int title = 2131230726;
  }

  public static final class layout
  {
    public static final int airpush_bannerad = 2130903040;
    public static final int bun_notify = 2130903041;
    public static final int main = 2130903042;
  }

  public static final class raw
  {
    public static final int flowerswall = 2131034112;
  }

  public static final class string
  {
    public static final int sama_settings = 2131099650;
    public static final int sama_settings_summary = 2131099652;
    public static final int sama_settings_title = 2131099651;
    public static final int wallpaper_instruct = 2131099653;
    public static final int wallpaper_name = 2131099648;
    public static final int wallpaper_name2 = 2131099649;
  }

  public static final class styleable
  {
    public static final int[] AdView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };

    public static final int AdView_animation = 2;
    public static final int AdView_banner_type = 1;
    public static final int AdView_canShowMR = 4;
    public static final int AdView_placementType = 3;
    public static final int AdView_test_mode = 0;
  }

  public static final class xml
  {
    public static final int samalwp = 2130968576;
    public static final int samasettings = 2130968577;
  }
}
