/*
 * String key naming MyWorkDetailViewModel; the null typed field references that class.
 */
package com.zallator.feature.dub.ui;

public final class MyWorkDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyWorkDetailViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.zallator.feature.dub.ui.MyWorkDetailViewModel";
}
