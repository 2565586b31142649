/*
 * Holds the class name used as the lazy map key for VerifyCodeViewModel in the binds module.
 */
package com.zallator.app.auth;

public final class VerifyCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.app.auth.VerifyCodeViewModel";

  static VerifyCodeViewModel keepFieldType;
}
