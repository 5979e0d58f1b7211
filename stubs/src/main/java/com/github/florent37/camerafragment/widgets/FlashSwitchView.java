// Stand-in for florent37 CameraFragment's flash switch
// (com.github.florent37.camerafragment.widgets.FlashSwitchView): a button whose colour shows the
// flash mode.
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FlashSwitchView extends ImageButton {

    public FlashSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayFlashAuto();
    }

    /**
     * Flash modes are flat colours here, yellow, white and grey, instead of the library's flash
     * icons.
     */
    public void displayFlashAuto() {
        setImageDrawable(new ColorDrawable(Color.YELLOW));
    }

    public void displayFlashOn() {
        setImageDrawable(new ColorDrawable(Color.WHITE));
    }

    public void displayFlashOff() {
        setImageDrawable(new ColorDrawable(Color.GRAY));
    }
}
