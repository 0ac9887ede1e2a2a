/*
 * Integer ids that bindings compare in setVariable and field-change callbacks.
 */
package com.zaltetix.jointota_android;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewModel = 2;
}
