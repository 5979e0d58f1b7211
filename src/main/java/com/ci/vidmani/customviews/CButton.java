/*
 * Plain AppCompat button subclass: each constructor passes its arguments straight to
 * AppCompatButton, so it inflates from XML and styles exactly like its parent.
 */
package com.ci.vidmani.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CButton extends AppCompatButton {

    public CButton(Context context) {
        super(context);
    }

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
