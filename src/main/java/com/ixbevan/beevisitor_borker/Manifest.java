/*
 * Holds the permission name for JPush messages as a string constant.
 */
package com.ixbevan.beevisitor_borker;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.ixbevan.beevisitor_borker.permission.JPUSH_MESSAGE";
  }
}
