/*
 * Implements the facade by building a logger, cache, repository, API client and ad manager at
 * construction, and shares them with every ad it creates. A single-thread scheduled executor backs
 * the logger and runs the first repository call, and destroy shuts it down. putAd and takeAd keep
 * stored ads by item and items by ad type, allowing one stored item per type until removeAdItem
 * frees the slot.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.Handler;

import com.youappi.sdk.AdType;
import com.youappi.sdk.BaseAd;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class YouAppiSdkImpl implements YouAppiSdk {
    private static final String logTag = YouAppiSdkImpl.class
            .getSimpleName();
    private com.youappi.sdk.logic.impl.c_2 adRepository;
    private com.youappi.sdk.logic.impl.b_2 adManager;
    private com.youappi.sdk.logic.Logger logger;

    private final Context context;
    private Handler mainHandler;
    private com.youappi.sdk.net.a_2 apiClient;
    private String appKey;
    private String appToken;

    private ScheduledExecutorService executor;
    private com.youappi.sdk.logic.impl.cache.d adCache;
    /**
     * Stored ads keyed by item; takeAd removes entries here but leaves the type slot taken.
     */
    private HashMap<com.youappi.sdk.net.model.AdItem, BaseAd> adsByItem;
    /**
     * The item holding the slot for each ad type; putAd refuses a second item of a type already
     * present.
     */
    private HashMap<com.youappi.sdk.AdType, com.youappi.sdk.net.model.AdItem> itemsByType;
    

    /**
     * The executor and both maps exist before initSdk runs, and initSdk passes the executor to the
     * logger.
     */
    public YouAppiSdkImpl(Context context, String appKey, String appToken) {
        this.context = context;
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.appKey = appKey;
        this.appToken = appToken;
        this.adsByItem = new HashMap<>();
        this.itemsByType = new HashMap<>();
        initSdk();
    }


    /**
     * Lazily creates a Handler on the context's main looper. initSdk calls this, so mainHandler is
     * already set when createAd reads the field directly.
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(context.getMainLooper());
        }

        return mainHandler;
    }

    /**
     * The repository is built before the API client that takes it, and the client before it is
     * handed to the logger. The first repository call is submitted to the executor, so
     * construction returns without waiting for it.
     */
    private void initSdk() {
        logger = new com.youappi.sdk.logic.Logger(executor);
        adCache = new com.youappi.sdk.logic.impl.cache.c_2(context);
        adRepository = new com.youappi.sdk.logic.impl.c_2(context, logger);
        apiClient = new com.youappi.sdk.net.a_2(adRepository, getBaseUrl(),
                appKey, appToken, context);
        com.youappi.sdk.trackers.b_2.a().a(context);
        logger.setYouAPPiAPI(apiClient);
        
        adManager = new com.youappi.sdk.logic.impl.b_2(context,
                getMainHandler(), logger);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                adRepository.e();

            }
        });
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Instantiates the class reflectively through its no-argument constructor, sets the given key
     * as its ad unit id, and attaches a helper built from the shared components. Any exception,
     * e.g. a class without an accessible no-argument constructor, is logged and null is returned.
     */
    @Override
    public <T extends BaseAd> T createAd(AdType adType, Class<T> clazz,
                                         String appKey) {
        T ad = null;
        try {
            ad = clazz.newInstance();
            ad.setAdUnitId(appKey);
            com.youappi.sdk.logic.impl.a_2 abstractInterfaceImpl = new com.youappi.sdk.logic.impl.a_2(context, apiClient, adCache, logger,
                    mainHandler);
            
            ad.a(abstractInterfaceImpl);
        } catch (Exception e) {
            logger.log(android.util.Log.ERROR, logTag,
                    "Interface type error\n" + e.toString());
        }

        return ad;
    }

    @Override
    public void setLogLevel(int logLevel) {
        if (logger != null) {
            logger.setUserLogLevel(logLevel);
        }
    }

    @Override
    public void cacheAd(BaseAd ad) {
        adRepository.a(ad);

    }

    @Override
    public void setLogListener(com.youappi.sdk.logic.Logger.LogListener logListener) {
        if (logger != null) {
            logger.setLogListener(logListener);
        }
    }


    /**
     * Frees the type slot only if the given item equals the one holding it; an item that does not
     * hold the slot leaves it untouched. Any stored ad in adsByItem is left in place.
     */
    @Override
    public void removeAdItem(com.youappi.sdk.net.model.AdItem adItem) {
        com.youappi.sdk.net.model.AdItem current = itemsByType.get(adItem.getAdType());
        if (adItem.equals(current)) {
            itemsByType.remove(current.getAdType());
        }

    }


    /**
     * Stores the ad only when no item of its type holds the slot, e.g. a second item of the same
     * type returns false and nothing changes.
     */
    @Override
    public boolean putAd(com.youappi.sdk.net.model.AdItem adItem, BaseAd ad) {
        boolean isAdded = false;

        if (itemsByType.get(adItem.getAdType()) == null) {
            adsByItem.put(adItem, ad);
            itemsByType.put(adItem.getAdType(), adItem);
            isAdded = true;
        }

        return isAdded;
    }

    /**
     * Returns and forgets the ad for this item, or null if none is stored; the type slot stays
     * taken until removeAdItem.
     */
    @Override
    public BaseAd takeAd(com.youappi.sdk.net.model.AdItem adItem) {
        return adsByItem.remove(adItem);
    }

    /**
     * Clears the stored ads, tears down the ad manager and API client, and stops executor work
     * with shutdownNow, which interrupts running tasks.
     */
    @Override
    public void destroy() {
        adsByItem.clear();
        adManager.a();
        apiClient.b();
        executor.shutdownNow();

    }

    /**
     * Fixed service root that initSdk passes to the API client.
     */
    public String getBaseUrl() {
        return "https://sdk.youappi.com";
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getAppToken() {
        return appToken;
    }

    @Override
    public com.youappi.sdk.logic.Logger getLogger() {
        return logger;
    }

    @Override
    public void refreshAds() {
        apiClient.a();

    }

    @Override
    public boolean isReady() {
        return adRepository.f();
    }

}
