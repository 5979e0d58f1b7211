/*
 * Contract for an ad SDK facade: context and credentials, ad creation and caching, a store of ads
 * keyed by ad item, logging control, refresh and teardown.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.youappi.sdk.AdType;
import com.youappi.sdk.BaseAd;

public interface YouAppiSdk {


    Context getContext();

    <T extends BaseAd> T createAd(AdType adType, Class<T> clazz, String appKey);

    void setLogLevel(int logLevel);

    void cacheAd(com.youappi.sdk.BaseAd ad);

    void setLogListener(com.youappi.sdk.logic.Logger.LogListener logListener);


    void removeAdItem(com.youappi.sdk.net.model.AdItem adItem);

    /**
     * Returns whether the ad was stored.
     */
    boolean putAd(com.youappi.sdk.net.model.AdItem adItem,
                  BaseAd ad);

    BaseAd takeAd(com.youappi.sdk.net.model.AdItem adItem);

    void destroy();

    String getAppKey();

    String getAppToken();

    com.youappi.sdk.logic.Logger getLogger();

    void refreshAds();

    boolean isReady();

}
