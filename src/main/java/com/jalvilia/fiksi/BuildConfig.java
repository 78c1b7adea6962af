package com.jalvilia.fiksi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalvilia.fiksi";
  public static final String BUILD_TYPE = "release";
}
