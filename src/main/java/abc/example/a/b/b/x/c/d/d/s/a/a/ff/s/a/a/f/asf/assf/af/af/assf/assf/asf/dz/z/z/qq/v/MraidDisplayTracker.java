/*
 * Reports a web view's screen size and viewability as MRAID property changes. Construction runs
 * init: the state becomes LOADING, sizes are computed, a viewability check is posted to the main
 * looper, and a configuration-change receiver is registered on the application context. On a
 * rotation the receiver recomputes the size and fires a size event. fireCurrentProperties sends
 * size and viewability, then moves the state to DEFAULT. destroy must be called to unregister the
 * receiver.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elmelia.ads.lw.mraid.MVDOProperty;
import com.elmelia.ads.lw.mraid.MVDOWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the screen size and viewability of an MVDOWebView and reports them as MRAID property changes.
 */
public class MraidDisplayTracker extends WebViewWrapper {
    private final MVDOWebView.ExpansionStyle expansionStyle;
    private final MVDOWebView.NativeCloseButtonStyle closeButtonStyle;
    /**
     * -1 when the web view's context is not an Activity.
     */
    private final int requestedOrientation;

    private MVDOWebView.ViewState viewState = MVDOWebView.ViewState.HIDDEN;
    private float density;
    /**
     * Bound to the main looper, so the viewability runnable runs on the UI thread whichever thread
     * built the tracker.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean viewable;
    /**
     * This runs on the main looper every 3000 ms until viewable is true. It only ever
     * changes viewable from false to true, and fires the event once.
     */
    private Runnable viewableChecker = new Runnable() {
        @Override
        public void run() {
            if (!viewable) {
                viewable = true;
                getWebView().fireChangeEventForProperty(MraidViewableProperty.create(viewable));
            }
            if (!viewable) {
                handler.postDelayed(this, 3000);
            }
        }
    };
    /**
     * Width and height in density-independent units; -1 until updateSizes first runs in init.
     */
    private int width = -1;
    private int height = -1;
    private Context appContext;
    private BroadcastReceiver configReceiver = new BroadcastReceiver() {
        // Starts at 0, so only a configuration change whose rotation differs from the last one
        // seen (0 at first) resizes; other configuration changes are ignored.
        private int lastRotation;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                int currentRotation = currentRotation();
                if (currentRotation != lastRotation) {
                    lastRotation = currentRotation;
                    handleRotationChange();
                }
            }
        }

        private int currentRotation() {
            WindowManager wm = (WindowManager) getWebView().getContext().getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getRotation();
        }

        private void handleRotationChange() {
            updateSizes();
            getWebView().fireChangeEventForProperty(MraidSizeProperty.create(width, height));
        }
    };

    public MraidDisplayTracker(final MVDOWebView webView,
                               final MVDOWebView.ExpansionStyle expansionStyle,
                               final MVDOWebView.NativeCloseButtonStyle closeButtonStyle) {
        super(webView);
        this.expansionStyle = expansionStyle;
        this.closeButtonStyle = closeButtonStyle;
        Context context = getWebView().getContext();
        requestedOrientation = context instanceof Activity ? ((Activity) context).getRequestedOrientation() : -1;

        init();
    }

    private void init() {
        // Sizes are computed before the viewability check and the receiver start, so their first
        // events never carry the -1 placeholders.
        viewState = MVDOWebView.ViewState.LOADING;

        updateSizes();

        startViewableCheck();

        appContext = getWebView().getContext().getApplicationContext();
        // The receiver is registered on the application context, so it stays active past the view
        // until destroy runs.
        appContext.registerReceiver(configReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    /**
     * Unregisters the config receiver; the web view calls this when it is destroyed.
     */
    public void destroy() {
        // Unregistering twice throws IllegalArgumentException, because the receiver is no longer
        // registered.
        appContext.unregisterReceiver(configReceiver);
    }

    private void updateSizes() {
        Context context = getWebView().getContext();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        int statusBarHeightPx = 0;
        int contentViewTop = 0;
        // Without an Activity both offsets stay 0 and the full display height is used.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            Rect rect = new Rect();
            Window w = window;
            View dv = w.getDecorView();

            dv.getWindowVisibleDisplayFrame(rect);
            statusBarHeightPx = rect.top;
            contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        }
        // The title bar height is the gap between the top of the visible frame and the top of the
        // content view.
        int titleBarHeightPx = contentViewTop - statusBarHeightPx;

        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        int adjustedHeightPixels = heightPixels - statusBarHeightPx - titleBarHeightPx;

        // Pixels are scaled to units of 160 dpi: at densityDpi 320 the scale is 0.5, so 1080 x
        // 1920 px with a 63 px status bar and no title bar gives 540 x 928, since 1857 x 0.5 =
        // 928.5 is truncated.
        final double imageScale = DisplayMetrics.DENSITY_DEFAULT / (double) dm.densityDpi;
        width = (int) (widthPixels * imageScale);
        height = (int) (adjustedHeightPixels * imageScale);
    }

    private void startViewableCheck() {
        // Removing first means a repeated call never leaves two copies of the check queued.
        handler.removeCallbacks(viewableChecker);
        handler.post(viewableChecker);
    }

    /**
     * Size and viewability go out in one batch before the view state event; the state changes from
     * LOADING to DEFAULT only here.
     */
    public void fireCurrentProperties() {
        List<MVDOProperty> properties = new ArrayList<MVDOProperty>();
        properties.add(MraidSizeProperty.create(width, height));
        properties.add(MraidViewableProperty.create(viewable));
        getWebView().fireChangeEventForProperties(properties);
        viewState = MVDOWebView.ViewState.DEFAULT;
        getWebView().fireChangeEventForProperty(MraidViewStateProperty.create(viewState));
    }
}
