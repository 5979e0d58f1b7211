/*
 * Static helpers that find the display's natural orientation, look up a MIME type from a URL's
 * extension and convert dp to pixels.
 */
package com.ci.vidmani.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Surface;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

public class Utils {
    public static int getDeviceDefaultOrientation(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Configuration config = context.getResources().getConfiguration();

        int rotation = windowManager.getDefaultDisplay().getRotation();

        // Rotation 0 or 180 with a landscape configuration, or rotation 90 or 270 with a portrait
        // configuration, means the unrotated display is landscape. Every other case is reported as
        // portrait.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            return Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Returns "" when no extension is found. getMimeTypeFromExtension returns null for an
     * extension with no mapping, so null can also come back.
     */
    public static String getMimeType(String url) {
        String type = "";
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(extension)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        } else {
            // When no extension is found, the lookup is retried with all whitespace removed from
            // the URL.
            String extensionTrimmed = MimeTypeMap.getFileExtensionFromUrl(url.replaceAll("\\s+", ""));
            if (!TextUtils.isEmpty(extensionTrimmed)) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getMimeTypeFromExtension(extensionTrimmed);
            }
        }
        return type;
    }

    /**
     * For example, 16 dp at a density of 2.0 gives 32 px; any fraction is truncated by the cast.
     */
    public static int convertDipToPixels(Context c, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, c.getResources().getDisplayMetrics());
    }
}
