package com.zallator.app;

/** The development build: it offers the API-environment picker in Settings. */
public final class BuildConfig {
  public static final boolean DEBUG = true;

  public static final String APPLICATION_ID = "com.zallator.app";

  public static final String BUILD_TYPE = "debug";
}
