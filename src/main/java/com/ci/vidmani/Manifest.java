/*
 * Holds permission names as string constants: one app-specific and one platform permission.
 */
package com.ci.vidmani;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.vidmani.video.network.permission.C2D_MESSAGE";

    public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
  }
}
