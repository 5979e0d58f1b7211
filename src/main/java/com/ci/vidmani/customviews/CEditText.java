/*
 * Subclass of AppCompatEditText with no added behavior; its three constructors forward the
 * context, XML attributes and default style attribute unchanged to the parent.
 */
package com.ci.vidmani.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CEditText extends AppCompatEditText {

    public CEditText(Context context) {
        super(context);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
