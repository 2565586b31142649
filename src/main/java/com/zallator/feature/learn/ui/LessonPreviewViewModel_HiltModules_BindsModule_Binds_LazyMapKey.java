/*
 * Holds the view model's class name as the lazy map key string used by BindsModule.binds, next to
 * a field typed to that view model.
 */
package com.zallator.feature.learn.ui;

public final class LessonPreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LessonPreviewViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.learn.ui.LessonPreviewViewModel";
}
