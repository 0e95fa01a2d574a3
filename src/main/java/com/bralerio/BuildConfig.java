package com.bralerio;

/**
 * Automatic generated file: contains the main constants of the app, like the version.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bralerio";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.12";
  public static final int VERSION_CODE = 12;
}
