/*
 * Keeps a process-wide cache of up to three preloaded banner ads. prefetch counts the ready ads,
 * then on a minimum-priority background thread requests the missing ones one after another and
 * appends each ad that loads. getAdFromCache hands out the oldest ready ad and removes it. Ads
 * that are no longer ready are dropped whenever the count is taken, and access to the list is
 * synchronized on the cache instance.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.view.View;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOBannerAd;
import com.elmelia.ads.lw.LVDOBannerAdListener;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

public class BannerAdCache {
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static BannerAdCache instance;
    private LinkedList<LVDOBannerAd> cache = new LinkedList<LVDOBannerAd>();
    /**
     * Set by the prefetch thread to the number of ads it will request in the current run; read
     * only for logging.
     */
    private int fetchCount = 3;
    /**
     * True from the moment a prefetch run is scheduled until its thread has finished every
     * request, so overlapping calls return without doing anything.
     */
    private boolean isPrefetching;

    private BannerAdCache() {
    }

    public static BannerAdCache getInstance() {
        if (instance == null) {
            instance = new BannerAdCache();
        }
        return instance;
    }

    public void prefetch(final Context context,
                          final LVDOAdSize size, final String adId, final LVDOAdRequest request){
        // Taking the count also drops ads that are no longer ready, so a full cache of stale ads
        // still leads to a refill.
        final int cacheCount=getCacheCount();

        if (cacheCount == 3 || isPrefetching) {
            ElmeliaLogger.d("LVDOBannerAdHelper", "prefetch() isAlreadyFetching: " + isPrefetching + " Current cache count: " + cacheCount + " max: 3");
            return;
        }

        isPrefetching = true;

        LVDOAdUtil.startThread(new Runnable() {
                         @Override
                         public void run() {
                             // Example: with one ready ad cached, 3 - 1 = 2 requests are made. The
                             // count taken before the thread started is used, so ads removed in
                             // between are not replaced in this run.
                             fetchCount = 3 - cacheCount;
                             for (int i = 0; i < fetchCount; i++) {
                                 // A fresh latch for each request makes the loop wait for this
                                 // ad's load or failure callback before sending the next request,
                                 // so requests never overlap.
                                 final CountDownLatch done = new CountDownLatch(1);
                                 final LVDOBannerAd bannerAd = new LVDOBannerAd(context,size,adId,null);
                                 bannerAd.setListener(new LVDOBannerAdListener() {
                                     @Override
                                     public void onBannerAdLoaded(View banner) {

                                         synchronized(BannerAdCache.this) {
                                             // Appended at the tail, so getAdFromCache, which
                                             // takes from the head, returns the oldest cached ad
                                             // first.
                                             cache.add(bannerAd);
                                             ElmeliaLogger.d("LVDOBannerAdHelper", "banner prefetch onBannerAdLoaded() count: " + cache.size());
                                         }
                                         done.countDown();
                                     }

                                     @Override
                                     public void onBannerAdFailed(View banner, LVDOConstants.LVDOErrorCode errorCode) {
                                         ElmeliaLogger.d("LVDOBannerAdHelper", "banner prefetch onBannerAdFailed() count: " + cache.size());
                                         // A failed load still releases the latch so the loop
                                         // moves on; the failed request is not retried in this
                                         // run.
                                         done.countDown();
                                     }

                                     @Override
                                     public void onBannerAdClicked(View banner) {

                                     }

                                     @Override
                                     public void onBannerAdClosed(View banner) {

                                     }
                                 });
                                 bannerAd.setPrefetchFlag(true);
                                 bannerAd.requestAd(request);



                                 try {
                                     // If the thread is interrupted, the wait ends, a warning is
                                     // logged and the loop goes on to the next request.
                                     done.await();
                                     ElmeliaLogger.d("LVDOBannerAdHelper", "banner prefetch complete: " + fetchCount);
                                 } catch (InterruptedException e) {
                                     ElmeliaLogger.w("LVDOBannerAdHelper", "banner prefetch exception: " + e);
                                 }
                             }
                             // Cleared only after every load has finished, so prefetch calls made
                             // before then return early.
                             isPrefetching = false;
                         }
                     }
                , Thread.MIN_PRIORITY);
    }


    public synchronized int getCacheCount() {
        int count = 0;
        try {
            if (cache.size() == 0) {
                return 0;
            } else {
                // cull invalid ads from cache
                for (int i = cache.size() - 1; i >= 0; i--) {
                    // Walking from the end means remove(i) shifts only entries already visited, so
                    // no ad is skipped.
                    if (cache.get(i).isReady()== false) {
                        cache.remove(i);
                    } else {
                        count++;
                    }
                }
            }
        } catch (Exception e) {
            ElmeliaLogger.e("LVDOBannerAdHelper", "getCacheCount failed: " + e);
            // On any failure the count reports 0, even though some stale ads may already have been
            // removed.
            count = 0;
        }
        return count;
    }

    /**
     * Clears all ads from the cache and calls destroyView
     */
    public synchronized void clearCache() {
        try {
            for (int i = 0; i < cache.size(); i++) {
                // Each ad's view is destroyed before the list is emptied; if destroyView throws,
                // the clear is skipped and the remaining ads stay cached.
                cache.get(i).destroyView();
            }
            cache.clear();
        } catch (Exception e) {
            ElmeliaLogger.e("LVDOBannerAdHelper", "clearCache failed: " + e);
        }
    }


    public synchronized LVDOBannerAd getAdFromCache() {
        try {
            // The count is taken first so stale ads are culled and the head of the list is a ready
            // ad; returns null when no ad is ready.
            if (getCacheCount() > 0) {
                return cache.removeFirst();
            }
        } catch (Exception e) {
            ElmeliaLogger.e("LVDOBannerAdHelper", "getAdFromCache failed: " + e);
        }
        return null;
    }


}
