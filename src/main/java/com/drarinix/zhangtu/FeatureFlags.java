/*
 * Holds one public constant flag, enabled, fixed at true.
 */
package com.drarinix.zhangtu;

public final class FeatureFlags {
  public static final Boolean enabled = true;
}
