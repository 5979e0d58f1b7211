/*
 * Checked exception type that adds no fields, constructors or behaviour.
 */
package com.ixdenor.analytics.mobile.vdp.base.exception;

public class AnalyticsException extends Exception {
}
