/*
 * Callback with one method for each of a dialog's login and cancel choices.
 */
package com.ci.vidmani.util;

public interface DialogClickListener {
    void onLogin();

    void onCancel();
}
