package com.tw.lordevo;

/**
 * DataBinder mapper class.
 */
public class BR {
  /**
   * Id 0 is reserved by data binding to mean every bindable property changed.
   */
  public static final int _all = 0;
  public static final int viewModel = 1;
}
