/*
 * Sends tracking URLs off the calling thread: each URL has its macros filled from the held Context
 * and is then queued through NetworkAvailabilityChecker.sendTracker.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.elmelia.ads.lw.LVDOAdUtil;

public class TrackerTask  {
    /**
     * Kept so the background run can fill macros for each tracker.
     */
    private Context context;

    public TrackerTask(Context context) {
        this.context = context;
    }

    private void sendTrackers(String... trackers) {
        // A null or empty array does nothing.
        if (trackers != null && trackers.length > 0) {
            LVDOAdUtil.log("MVDOTrackerTask", "Tracker URL Size : " + trackers.length);
            for (String calledTracker : trackers) {
                try {
                    String tracker = VastUrlBuilder.fillMacros(calledTracker, context);
                    LVDOAdUtil.log("MVDOTrackerTask", "Calling Tracker : " + tracker);
                    NetworkAvailabilityChecker.sendTracker(tracker);
                } catch (Exception e) {
                    LVDOAdUtil.log("MVDOTrackerTask", "Tracker Exception : " + e);
                }
            }
        }
    }

    /**
     * The work is handed to LVDOAdUtil.runInBackground, and the trackers array is captured as passed.
     */
    public void track(final String... trackers) {
        LVDOAdUtil.runInBackground(new Runnable() {
            public void run() { sendTrackers(trackers); }
        });
    }
}
