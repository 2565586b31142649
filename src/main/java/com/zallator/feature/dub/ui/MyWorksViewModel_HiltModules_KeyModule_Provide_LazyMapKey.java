/*
 * Key name for the MyWorksViewModel entry from KeyModule.provide; the null field references that
 * class.
 */
package com.zallator.feature.dub.ui;

public final class MyWorksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyWorksViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.zallator.feature.dub.ui.MyWorksViewModel";
}
