package com.zallator.core.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zallator.core.network";

  public static final String BUILD_TYPE = "release";

  public static final String API_BASE_URL = "https://api.service.example";
}
