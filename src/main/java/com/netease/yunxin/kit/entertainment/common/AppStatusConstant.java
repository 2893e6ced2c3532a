/*
 * Integer app status codes: force-killed is -1, normal is 1.
 */
package com.netease.yunxin.kit.entertainment.common;

public class AppStatusConstant {

  /** app status */
  public static final int STATUS_FORCE_KILLED = -1;

  public static final int STATUS_NORMAL = 1;
}
