// Stand-in for Google Play services SafetyNet (com.google.android.gms.safetynet.SafetyNet): no
// Play services; hands out the plain reCAPTCHA client.
package com.google.android.gms.safetynet;

import android.app.Activity;

public class SafetyNet {

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
