/*
 * Constants and small value types shared across the SDK. Two static fields are set while the
 * process runs: the advertising id and an override for the server address. The enums give the
 * error codes passed to listeners, the partner names the server knows, and the auction statuses
 * along with the short codes put into tracking urls.
 */
package com.elmelia.ads.lw;

import android.content.Context;

/**
 * Shared constants of the SDK: error codes, partner names, auction statuses and the ad server
 * address.
 */
public class LVDOConstants {

    /**
     * The advertising id, looked up once per process by the first mediation manager.
     */
    public static String advertisingId;

    /**
     * User id sent with a reward when the publisher gives none.
     */
    public static final String DEFAULT_USER_ID = "default_user";

    /**
     * The ad server address, without a trailing slash; read from the string resource
     * elmelia_server_url when nothing set it. Runs and tests point it at the ad server stand-in.
     */
    public static String serverUrl;

    public static String getConfigUrl(Context context) {
        // A non-null serverUrl always wins over the resource.
        return serverUrl != null ? serverUrl : context.getString(R.string.elmelia_server_url);
    }

    /**
     * The errors reported to ad listeners. AdMob codes reach this through
     * GoogleMediatorHelper.errorCodeFrom.
     */
    public enum LVDOErrorCode {
        NO_FILL,
        NETWORK_ERROR,
        INVALID_REQUEST,
        INTERNAL_ERROR,
        SECURITY_ERROR
    }

    /**
     * Partners an ad request can be limited to; the string form is the partner name the server
     * uses. ALL means no limit.
     */
    public enum PARTNER {
        ALL("all"),
        CHOCOLATE("chocolate"),
        GOOGLE("google"),
        GOOGLE_ADMOB("googleadmob"),
        FACEBOOK("facebook"),
        APPLOVIN("applovin"),
        MOPUB("mopub"),
        UNITY("unity"),
        VUNGLE("vungle"),
        YAHOO("yahoo");

        /**
         * The name the server uses. toString returns it, so string concatenation gives
         * "googleadmob" and not "GOOGLE_ADMOB", while name() still gives the constant's own name.
         */
        private final String name;

        PARTNER(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * A mediator's result in an auction, with the values filled into the STATUS and MEASURE
     * placeholders of its tracking url.
     */
    public enum ResponseStatus {
        TIMEOUT("timeout", "to"),
        WON("won", "wi"),
        AD_AVAILABLE("available", "si"),
        RESPONSE_EMPTY("empty", "ui");

        /**
         * statusCode fills the STATUS placeholder, for example "timeout", and measureCode fills
         * MEASURE, for example "to".
         */
        private final String statusCode;
        private final String measureCode;

        ResponseStatus(String statusCode, String measureCode) {
            this.statusCode = statusCode;
            this.measureCode = measureCode;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getMeasureCode() {
            return measureCode;
        }
    }
}
