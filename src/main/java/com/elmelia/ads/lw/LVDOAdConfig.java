/*
 * Holds an enabled flag and a text string and lets them pass between Android components as a
 * Parcelable. CREATOR rebuilds an instance through the private Parcel constructor.
 */
package com.elmelia.ads.lw;

import android.os.Parcel;
import android.os.Parcelable;

public class LVDOAdConfig implements Parcelable {

    public final static Creator<LVDOAdConfig> CREATOR = new Creator<LVDOAdConfig>() {
        @Override
        public LVDOAdConfig createFromParcel(Parcel source) {
            return new LVDOAdConfig(source);
        }

        @Override
        public LVDOAdConfig[] newArray(int size) {
            return new LVDOAdConfig[size];
        }
    };

    private boolean enabled = false;
    private String text;

    public LVDOAdConfig() {
    }

    private LVDOAdConfig(Parcel source) {
        text = source.readString();
        enabled = source.readByte() != 0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes text first and then enabled as one byte (1 or 0). The Parcel constructor reads in
     * this same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
