package com.ixbevan.beevisitor_borker;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
