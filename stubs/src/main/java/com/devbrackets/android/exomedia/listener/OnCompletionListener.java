// Stand-in for ExoMedia 4's OnCompletionListener.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
