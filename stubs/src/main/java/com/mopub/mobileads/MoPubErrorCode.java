// Stand-in for MoPub's MoPubErrorCode: why an ad failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, WARMUP, SERVER_ERROR, INTERNAL_ERROR, NETWORK_TIMEOUT, NETWORK_INVALID_STATE, NETWORK_NO_FILL,
    NO_CONNECTION, UNSPECIFIED
}
