package cn.welravia.source;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
