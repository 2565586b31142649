/*
 * Names MeViewModel as a string for the binds map's lazy class key.
 */
package com.zallator.app.me;

public final class MeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.app.me.MeViewModel";

  static MeViewModel keepFieldType;
}
