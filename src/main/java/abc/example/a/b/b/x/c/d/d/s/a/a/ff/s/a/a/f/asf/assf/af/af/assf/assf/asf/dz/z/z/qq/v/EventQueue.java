package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class creates Executor for execution of Tracker Events on necessary stages of Ad .
 */
@SuppressWarnings({"deprecation", "Java8ListSort"})
class EventQueue {

    // The thread pool executor for the track event calls
    // We want at least 2 threads and at most 4 threads in the core pool,
    // preferring to have 1 less than the CPU count to avoid saturating
    // the CPU with background work

    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // This is clamped to the range 2 to 4. For example, 8 CPUs give min(7,4)=4, and 2 CPUs give
    // max(2,1)=2.
    private final static int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private final static int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static EventQueue instance = new EventQueue();

    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "AsyncTask #" + count.getAndIncrement());
        }
    };
    private ExecutorService executor = null;
    private BlockingQueue<Runnable> queue = null;

    private EventQueue() {
    }

    public static EventQueue getInstance() {
        return instance;
    }

    synchronized void addEvent(TrackerRequest request) {
        try {
            ElmeliaLogger.d("EventQueueManager", "Added Event in QueueManager...");
            if (executor == null) {
                ElmeliaLogger.d("EventQueueManager", "Executor Created...");
                // The queue is bounded to 128 tasks. Extra threads up to MAXIMUM_POOL_SIZE start
                // only once it is full, and a submit beyond that is rejected.
                queue = new LinkedBlockingQueue<Runnable>(128);
                executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 30, TimeUnit.SECONDS, queue, threadFactory);
            }
            executor.submit(request);
            ElmeliaLogger.d("EventQueueManager", "Add Event Ended...");
        } catch (RejectedExecutionException e) {
            ElmeliaLogger.info("EventQueueManager", e);
            // On rejection every pending event is discarded, not just the new one.
            queue.clear();
        }
    }

    synchronized void onEventFinished() {
        // Nothing to do if it is called after the queue has already been nulled and before the next
        // addEvent.
        if (queue == null) return;
        ElmeliaLogger.d("EventQueueManager", "Removed Event Size : " + queue.size());
        // The executor is torn down once nothing is waiting. The next addEvent builds a fresh one.
        if (queue.isEmpty()) {
            if (executor != null) executor.shutdown();
            executor = null;
            queue = null;
            ElmeliaLogger.d("EventQueueManager", "No Event in Queue so Stopped...");
        } else {
            ElmeliaLogger.d("EventQueueManager", "Process Next Event from Queue...");
        }
    }
}
