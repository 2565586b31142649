/*
 * Names AboutViewModel as a string for the binds map's lazy class key.
 */
package com.zallator.app.me;

public final class AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.app.me.AboutViewModel";

  static AboutViewModel keepFieldType;
}
