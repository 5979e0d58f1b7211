// Stand-in for SafetyNet's client (com.google.android.gms.safetynet.SafetyNetClient): the reCAPTCHA
// check always passes, with a token made from the site key, as a completed Task.
package com.google.android.gms.safetynet;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {

    SafetyNetClient() {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        String token = Base64.encodeToString((siteKey + ":" + System.currentTimeMillis()).getBytes(), Base64.NO_WRAP);
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(token));
    }
}
