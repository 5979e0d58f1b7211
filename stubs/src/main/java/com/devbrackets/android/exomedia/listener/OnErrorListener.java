// Stand-in for ExoMedia 4's OnErrorListener.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
