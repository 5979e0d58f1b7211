// Stand-in for ExoMedia 4's OnPreparedListener.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
