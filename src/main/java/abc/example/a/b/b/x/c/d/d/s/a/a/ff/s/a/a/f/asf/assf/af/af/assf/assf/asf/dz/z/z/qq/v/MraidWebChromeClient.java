/*
 * Web chrome client for the ad web view: it suppresses JavaScript confirm and prompt dialogs and
 * sends console messages to the SDK log.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elmelia.ads.lw.ElmeliaLogger;

public class MraidWebChromeClient extends WebChromeClient {
    private boolean handlePopup(final JsResult result) {
        ElmeliaLogger.d("MraidWebChromeClient", "handlePopups: result: " + result);
        // Cancelling tells the page the dialog was dismissed, so confirm() returns false and
        // prompt() returns null; returning true stops the WebView from showing its own dialog.
        result.cancel();
        return true;
    }

    @Override
    public void onCloseWindow(final WebView window) {
        super.onCloseWindow(window);
        ElmeliaLogger.d("MraidWebChromeClient", "onCloseWindow: webview");
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return handlePopup(result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return handlePopup(result);
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage cm) {
        ElmeliaLogger.d("MraidWebChromeClient", "onConsoleMessage: cm: " + (cm != null ? cm.message() : ""));

        if (cm.message() == null) return false;

        // Reference errors are consumed without being logged
        if (cm.message().contains("Uncaught ReferenceError")) return true;

        // Returning true marks the message as handled, so the WebView does not log it again
        // itself.
        ElmeliaLogger.i("MraidWebChromeClient", "JS console : " + cm.message() + (cm.sourceId() == null ? "" : " at " + cm.sourceId()) + ":" + cm.lineNumber());
        return true;
    }
}
