/*
 * Passes every broadcast it gets, whatever the action, to the job intent service's boot-work queue
 * along with the original intent. Failures are logged, so an exception does not escape onReceive.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelia.ads.lw.ChocolateJobIntentService;
import com.elmelia.ads.lw.ElmeliaLogger;

class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ElmeliaLogger.d("ScreenStateReceiver", "action: " + intent.getAction());
            ChocolateJobIntentService.enqueueBootWork(context, intent);
        } catch (Exception e) {
            ElmeliaLogger.e("ScreenStateReceiver", "onReceive failed: ", e);
        }
    }
}
