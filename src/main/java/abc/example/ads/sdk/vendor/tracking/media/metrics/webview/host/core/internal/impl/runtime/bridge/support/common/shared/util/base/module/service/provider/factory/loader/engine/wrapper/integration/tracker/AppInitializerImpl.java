package abc.example.ads.sdk.vendor.tracking.media.metrics.webview.host.core.internal.impl.runtime.bridge.support.common.shared.util.base.module.service.provider.factory.loader.engine.wrapper.integration.tracker;

import com.braratra.host.AppInitializer;

import android.app.Application;

public class AppInitializerImpl extends AppInitializer {

    /**
     * Nothing to set up for the application: the controllers work on the WebViews they are given.
     */
    @Override
    public void init(Application app) {
    }
}
