/*
 * Static check method that accepts any object and does nothing with it.
 */
package com.ixdenor.analytics.mobile.vdp.base.asserts;

public final class AssertUtils {
    public static void check(Object o) {
    }
}
