/*
 * Groups string constants for survey, reward and offer-wall integrations. Because they sit in an
 * interface, each field is implicitly public static final and can be read by any class without an
 * instance.
 */
package com.ci.vidmani.util;

public interface AdUtils {

    //Tap Research
    String TAP_RESEARCH_PLACEMENT_TOKEN = "T1Rka09EVmhOMk16TXpReU5HVmlNREkwWkdaaFpUZ3pOVEl4TlRsaFpXVT0=";
    String TAP_RESEARCH_API_TOKEN = "TWpFek9USTRPVFU0TXpWbFlqYzFZV0V3TWpKa016WTVOR0k1WlRSbE56RT0=";

    //Kiip
    String KIIP_KEY = "T0RoaU1ETTFNMkl3TmpFME16SmxNR0pqWTJNMlpERTJZbVF6WXpJMVpEWT0=";
    String KIIP_SECRET = "T0RCay3EWZSHkda9UuoMpK5CM2xKrax8MJJAUAhKQruTJZmrPlDjP1yPMA3=";
    String KIIP_MOMENT="YkhWamEzbGZZbTk0";

    String adwallId = "TVRNNU1UZz0=";
    String publisherId = "TVRBMk9EVXo=";

    String YOUR_OW_APP_ID = "TlRnNE1nPT0=";
    String YOUR_OW_SECRET_KEY = "TnpYIwdqAZRFrmWsSQDFId0VGAYWO3z7EGuWwS3ADD0cMCKhTxDVVVncQS2=";
}
