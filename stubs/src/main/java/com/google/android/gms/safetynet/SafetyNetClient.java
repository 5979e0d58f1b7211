// Stand-in for SafetyNet's client (com.google.android.gms.safetynet.SafetyNetClient): the reCAPTCHA
// check passes, with a token made from the site key, as a completed Task. failWithStatus, set only
// by tests, makes it fail with an ApiException of that status code instead.
package com.google.android.gms.safetynet;

import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {

    /** Set only by tests: a non-zero status code fails every check with it. */
    public static int failWithStatus;

    SafetyNetClient() {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        if (failWithStatus != 0) {
            return Tasks.forException(new ApiException(new Status(failWithStatus)));
        }
        // A server cannot verify this token, unlike the SDK's reCAPTCHA one.
        String token = Base64.encodeToString((siteKey + ":" + System.currentTimeMillis()).getBytes(), Base64.NO_WRAP);
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(token));
    }
}
