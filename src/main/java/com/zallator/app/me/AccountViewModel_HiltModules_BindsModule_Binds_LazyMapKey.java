/*
 * Gives the AccountViewModel class name as a string for the binds map's lazy key.
 */
package com.zallator.app.me;

public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.app.me.AccountViewModel";

  static AccountViewModel keepFieldType;
}
