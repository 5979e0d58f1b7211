/*
 * Runs one web request on its own thread and hands a single WebServiceResult to a
 * ResponseListener. run goes to performRequest, which checks memory, the retry limit and
 * connectivity, then records the start time, arms a 5-second timeout and fetches; the subclass's
 * handleResponse fills the result from the fetched text. If the timer fires while the result
 * status is still 4, the request is run again on a background runnable. finish cancels the timer,
 * notifies the listener and then clears it, so only the first finish reaches the listener.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.Chocolate;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

abstract class NetworkHandler extends Thread {
    /**
     * Created once and reused by every attempt, so status and error values set by one attempt stay
     * visible to the next attempt and to the timeout task.
     */
    private final WebServiceResult response = new WebServiceResult();
    private final String url;
    /**
     * Cleared by finish after the first delivery; later handling, error writes and notifications
     * are all skipped once it is null.
     */
    private ResponseListener responseListener;
    private Timer timeoutTimer;
    /**
     * Raised only by retry. Trace: the first attempt runs at 0, a timeout retries at 1, and a
     * second timeout makes it 2, so performRequest finishes with status 1 instead of fetching a
     * third time.
     */
    private int retryCount;
    /**
     * Reset on every attempt, so the time logged by finish counts from the latest attempt only.
     */
    private long startTime;

    NetworkHandler(ResponseListener responseListener, String url, int requestType) {
        this.responseListener = responseListener;
        this.url = url;
        this.response.setType(requestType);
    }

    @Override
    public void run() {
        performRequest();
    }

    private void performRequest() {
        if (LVDOAdUtil.isLowMemory()) {
            ElmeliaLogger.e("NetworkHandler", "low memory, do not attempt mediation");
            // Status 2 with INTERNAL_ERROR ends the request before any timer is armed or retry is
            // counted.
            finishWithError(2, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR, null);
            return;
        }

        // Perhaps we already made enough attempts
        if (retryCount >= 2) {
            finishWithError(1, LVDOConstants.LVDOErrorCode.NETWORK_ERROR, null);
            return;
        }
        // Maybe we are just offline
        if (!NetworkAvailabilityChecker.isInternetAvailable(Chocolate.getAppContext())) {
            finishWithError(3, LVDOConstants.LVDOErrorCode.NETWORK_ERROR, null);
            return;
        }
        startTime = System.currentTimeMillis();
        // The timer is armed before the blocking fetch, so a fetch that hangs longer than 5
        // seconds can be overtaken by a retry while this thread is still blocked.
        startTimeout();

        try {
            fetch();
        } catch (IOException e) {
            // No finish here, so the listener hears nothing yet; the pending timeout task decides,
            // retrying if the status is still 4.
            ElmeliaLogger.e("NetworkHandler", "NetworkHandler failed 1: " + e);
        } catch (Exception e) {
            ElmeliaLogger.e("NetworkHandler", "NetworkHandler failed 2: ", e);
            // Any other exception ends the request at once with status 2, which also cancels the
            // timeout.
            finishWithError(2, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR, e);
        }
    }

    // Schedule timeout - timer task will attempt to retry if timeout
    private void startTimeout() {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // response is a final field set at construction, so the status test alone decides
                // between doing nothing and retrying.
                if (response != null && response.getStatus() != 4) {
                    ElmeliaLogger.d("NetworkHandler", "TimerTask web service finished already. Do nothing. " + response);
                } else {
                    ElmeliaLogger.d("NetworkHandler", "TimerTask encountered timeout. Retry. " + response);
                    retry();
                }
            }
        };

        timeoutTimer = new Timer();
        // The timer is a one-shot. Each attempt makes a new Timer, and finish cancels it.
        timeoutTimer.schedule(task, 5000);
        ElmeliaLogger.d("NetworkHandler", "TimerTask started " + response);
    }

    private void retry() {
        // The retry is handed to LVDOAdUtil.runInBackground rather than run on the timer thread.
        LVDOAdUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                ++retryCount;
                ElmeliaLogger.d("NetworkHandler", "Retrying NetworkHandler counter: " + retryCount);
                performRequest();
            }
        });
    }

    private void fetch() throws Exception {
        ElmeliaLogger.d("NetworkHandler", "url: " + url);
        final String content = new HttpFetcher(url).fetch();
        ElmeliaLogger.logInChunks("NetworkHandler", this + " " + content, 1024);

        // Same monitor as the synchronized finish and finishWithError, so filling the result and
        // delivering it cannot interleave with an error finish from another thread.
        synchronized (this) {
            if (responseListener != null) {
                handleResponse(content, response);
            }
            finish();
        }
    }

    /**
     * Called under the lock and only while a listener is set; it must fill response before finish
     * passes it on.
     */
    abstract void handleResponse(String content, WebServiceResult response);

    /**
     * A failure after the listener was cleared changes nothing in response; finish then only
     * cancels the timer.
     */
    private synchronized void finishWithError(int status, LVDOConstants.LVDOErrorCode error, Exception e) {
        if (responseListener != null) {
            response.setStatus(status);
            response.setErrorCode(error);
            response.setException(e);
        }
        finish();
    }

    private synchronized void finish() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
        ElmeliaLogger.d("NetworkHandler", "finish()  result: " + response + "  Total time: " + (System.currentTimeMillis() - startTime) + " remoteResponseHandler: " + responseListener);
        responseListener = null;

    }
}
