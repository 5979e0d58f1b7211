// Stand-in for SafetyNet's API types (com.google.android.gms.safetynet.SafetyNetApi): the reCAPTCHA
// answer carrying its token.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    class RecaptchaTokenResponse {
        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
