/*
 * Turns the int error code of a failed AdMob request into the SDK's LVDOErrorCode, so that Google
 * results are reported like any other partner's.
 */
package com.elmelia.ads.lw;

import com.google.android.gms.ads.AdRequest;

/**
 * Maps AdMob's load error codes to the SDK's error codes.
 */
class GoogleMediatorHelper {
    static LVDOConstants.LVDOErrorCode errorCodeFrom(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return LVDOConstants.LVDOErrorCode.INVALID_REQUEST;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return LVDOConstants.LVDOErrorCode.NETWORK_ERROR;
            case AdRequest.ERROR_CODE_NO_FILL:
                return LVDOConstants.LVDOErrorCode.NO_FILL;
            // Every other code, including AdMob's internal error, becomes INTERNAL_ERROR.
            // SECURITY_ERROR is never produced here.
            default:
                return LVDOConstants.LVDOErrorCode.INTERNAL_ERROR;
        }
    }
}
