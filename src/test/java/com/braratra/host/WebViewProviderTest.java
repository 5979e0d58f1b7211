/*
 * Checks that a WebViewController made by the WebViewProvider singleton for an existing WebView
 * drives that view's lifecycle: start resumes it without pausing it, and stop then pauses it, as
 * recorded by the ShadowWebView.
 */
package com.braratra.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewProviderTest {

    @Test
    public void controllerResumesOnStartAndPausesOnStop() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ShadowWebView shadow = shadowOf(webView);
        WebViewController controller = WebViewProvider.getInstance().createWebView(webView);

        controller.start();
        assertTrue(shadow.wasOnResumeCalled());
        // Checked before stop, so a start that both resumed and paused the view would fail here.
        assertFalse(shadow.wasOnPauseCalled());

        controller.stop();
        assertTrue(shadow.wasOnPauseCalled());
    }
}
