package com.elmelia.ads.lw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This broadcast receiver will be receiving when device restarted. While restart it will
 * try to restart the job intent service.
 *
 * Job intent service is service class which going to run prefetching job in background thread.
 *
 */
public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A failure while enqueueing is only logged, so no exception leaves onReceive.
        try {
            ElmeliaLogger.d("BootCompleteReceiver", "action: " + intent.getAction());
            ChocolateJobIntentService.enqueueBootWork(context, intent);
        } catch (Exception e) {
            ElmeliaLogger.e("BootCompleteReceiver", "onReceive failed: ", e);
        }
    }
}
