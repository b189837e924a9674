/*
 * Holds one global mutable flag, enabled, which starts true.
 */
package com.talnonia.service.config;

public class Settings {
  public static boolean enabled = true;

}
