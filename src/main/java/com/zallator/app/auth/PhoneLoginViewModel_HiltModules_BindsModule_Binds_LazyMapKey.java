/*
 * Holds the class name used as the lazy map key for PhoneLoginViewModel in the binds module.
 */
package com.zallator.app.auth;

public final class PhoneLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.app.auth.PhoneLoginViewModel";

  static PhoneLoginViewModel keepFieldType;
}
