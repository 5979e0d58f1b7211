/*
 * Keeps one process-wide AppInitializer that callers fetch with getInstance and then hand the
 * Application to through init. The concrete implementation is built lazily under the class lock;
 * if its constructor throws an Exception, the error is reported and a do-nothing initializer is
 * used instead.
 */
package com.braratra.host;

import abc.example.ads.sdk.vendor.tracking.media.metrics.webview.host.core.internal.impl.runtime.bridge.support.common.shared.util.base.module.service.provider.factory.loader.engine.wrapper.integration.tracker.AppInitializerImpl;
import com.ixdenor.analytics.mobile.vdp.base.exception.ExceptionReporter;

import android.app.Application;

public abstract class AppInitializer {
    private static AppInitializer instance = null;

    public static synchronized AppInitializer getInstance()
    {
        if (instance == null)
        {
            try
            {
                instance = new AppInitializerImpl();
            }
            catch (Exception e)
            {
                ExceptionReporter.report(e);

                // The fallback is cached just like a success, so construction is never tried again
                // in this process.
                instance = new WebViewFactories.NoOpAppInitializer();
            }
        }
        return instance;
    }

    public abstract void init(Application app);


}
