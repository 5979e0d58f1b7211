package com.braratra.host;

/**
 * Drives a WebView handed to WebViewProvider.createWebView: start resumes it, stop pauses it.
 */
public interface WebViewController {
    void start();

    void stop();
}
