package com.zenrovia.zjy2.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenrovia.zjy2.mi";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.1";
  public static final int VERSION_CODE = 10201;
  public static final long _BUILDINFO_TIMESTAMP = 1663737676391L;
}
