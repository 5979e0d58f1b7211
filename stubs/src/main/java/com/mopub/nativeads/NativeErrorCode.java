// Stand-in for MoPub's NativeErrorCode: why a native ad failed.
package com.mopub.nativeads;

public enum NativeErrorCode {
    CONNECTION_ERROR, EMPTY_AD_RESPONSE, NETWORK_NO_FILL, INVALID_REQUEST_URL, NETWORK_INVALID_REQUEST, UNSPECIFIED
}
