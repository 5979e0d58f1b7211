// Stand-in for florent37 CameraFragment's photo/video switch
// (com.github.florent37.camerafragment.widgets.MediaActionSwitchView): a button whose colour shows
// the action it switches to.
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Colours replace the library's photo/video icons.
 */
public class MediaActionSwitchView extends ImageButton {

    public MediaActionSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayActionWillSwitchVideo();
    }

    public void displayActionWillSwitchPhoto() {
        setImageDrawable(new ColorDrawable(Color.WHITE));
    }

    public void displayActionWillSwitchVideo() {
        setImageDrawable(new ColorDrawable(Color.RED));
    }
}
