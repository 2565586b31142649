/*
 * Gives the SettingsViewModel class name as a string for the binds map's lazy key.
 */
package com.zallator.app.me;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.app.me.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
