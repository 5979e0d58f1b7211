package com.elmelia.ads.lw.yahoo;

public final class R {
  public static final class id {
    public static final int ad_headline = 0x7f110290;
    public static final int ad_image = 0x7f110292;
    public static final int ad_media = 0x7f110291;
    public static final int ad_source = 0x7f11028f;
    public static final int ad_video = 0x7f110293;
    public static final int sponsored_image = 0x7f11028e;
    public static final int sponsorDetails = 0x7f11028d;
  }
  public static final class string {
    public static final int yahoo_sponsored = 0x7f0b00d5;
  }
  public static final class layout {
    public static final int native_yahoo_ad = 0x7f0400b3;
  }
}
