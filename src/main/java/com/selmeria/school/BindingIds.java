/*
 * Fixed integer ids for the data binding variables, counted from zero.
 */
package com.selmeria.school;

public class BindingIds {
  public static final int allId = 0;

  public static final int h5ViewModelId = 1;
}
