// Stand-in for the Flurry analytics agent: no network; building the agent records nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static class Builder {
        public Builder withConsent(FlurryConsent consent) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean captureUncaughtExceptions) {
            return this;
        }

        public Builder withContinueSessionMillis(long continueSessionMillis) {
            return this;
        }

        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public Builder withLogLevel(int logLevel) {
            return this;
        }

        /**
         * Every builder option is ignored, and build starts no Flurry session for the key, unlike
         * the library, where build initialises the agent.
         */
        public void build(Context context, String apiKey) {
        }
    }
}
