/*
 * Single-method callback that asks the implementer to open something.
 */
package com.ci.vidmani.util;

public interface OpenView {
    void open();
}
