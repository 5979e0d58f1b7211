package com.elmelia.ads.lw;

/**
 * Maps AdMob's load error codes to the SDK's error codes.
 */
class GoogleMediatorHelper {
    static LVDOConstants.LVDOErrorCode errorCodeFrom(int errorCode) {
        // Any other code, 0 included, becomes INTERNAL_ERROR.
        switch (errorCode) {
            case 1:
                return LVDOConstants.LVDOErrorCode.INVALID_REQUEST;
            case 2:
                return LVDOConstants.LVDOErrorCode.NETWORK_ERROR;
            case 3:
                return LVDOConstants.LVDOErrorCode.NO_FILL;
            default:
                return LVDOConstants.LVDOErrorCode.INTERNAL_ERROR;
        }
    }
}
