/*
 * Holds the app's single custom permission name as a string constant.
 */
package com.dorvotro.iotms;

public final class Manifest {
  public static final class permission {
    public static final String iotms = "getui.permission.GetuiService.com.tianyu.iotms";
  }
}
