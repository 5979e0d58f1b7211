// Stand-in for florent37 CameraFragment's camera switch
// (com.github.florent37.camerafragment.widgets.CameraSwitchView): a button whose colour shows the
// camera in use.
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Colours replace the library's camera icons.
 */
public class CameraSwitchView extends ImageButton {

    public CameraSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayBackCamera();
    }

    public void displayFrontCamera() {
        setImageDrawable(new ColorDrawable(Color.CYAN));
    }

    public void displayBackCamera() {
        setImageDrawable(new ColorDrawable(Color.BLUE));
    }
}
