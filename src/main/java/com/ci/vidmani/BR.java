/*
 * Holds the int constants _all = 0 and item = 1.
 */
package com.ci.vidmani;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
