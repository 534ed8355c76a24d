/*
 * Integer ids for bindable properties, paired with names in InnerBrLookup.
 */
package com.raltebex.pms;

public class BR {
  public static final int _all = 0;

  public static final int dateTime = 1;

  public static final int notification = 2;
}
