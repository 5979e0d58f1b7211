/*
 * A Runnable that fetches one URL with NetworkAvailabilityChecker.fetchBody, compares the response
 * body with an expected string, and then tells its EventQueue the event has finished.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;

class TrackerRequest implements Runnable {
	private EventQueue eventQueue;
	private String url;
	/**
	 * The text the response body is compared against, ignoring case.
	 */
	private String expected;

	TrackerRequest(EventQueue queue, String url, String expected) {
		this.eventQueue = queue;
		this.url = url;
		this.expected = expected;
	}

	@Override
	public void run() {
		ElmeliaLogger.d("AdTrackerThread", "Event Processing...");
		// Runs on whatever thread executes this task; onEventFinished is reached even when the
		// request fails, because processCommand catches its own IOException.
		processCommand();
		eventQueue.onEventFinished();
	}

	private void processCommand() {
		ElmeliaLogger.d("AdTrackerThread", "Start Process Command Url : " + url);
		try {
			String body = NetworkAvailabilityChecker.fetchBody(url);
			// A match only writes a log line. Neither outcome changes any state or the result
			// reported to the queue.
			if (body.equalsIgnoreCase(expected)) {
				ElmeliaLogger.e("AdTrackerThread", "Attempting insecure url connection..." + url);
			}
		} catch (IOException e) {
			ElmeliaLogger.e("AdTrackerThread", "IOException : " + e);
		}
		ElmeliaLogger.d("AdTrackerThread", "End Process Command...");
	}
}
