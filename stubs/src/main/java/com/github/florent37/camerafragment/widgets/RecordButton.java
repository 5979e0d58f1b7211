// Stand-in for florent37 CameraFragment's record button
// (com.github.florent37.camerafragment.widgets.RecordButton): a button whose colour shows its state.
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RecordButton extends ImageButton {

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayVideoRecordStateReady();
    }

    /**
     * States are flat colours here, red, dark grey and white, instead of the library's record,
     * stop and photo icons.
     */
    public void displayVideoRecordStateReady() {
        setImageDrawable(new ColorDrawable(Color.RED));
    }

    public void displayVideoRecordStateInProgress() {
        setImageDrawable(new ColorDrawable(Color.DKGRAY));
    }

    public void displayPhotoState() {
        setImageDrawable(new ColorDrawable(Color.WHITE));
    }
}
