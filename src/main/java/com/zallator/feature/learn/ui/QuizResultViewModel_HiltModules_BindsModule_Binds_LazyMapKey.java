/*
 * Holds the view model's fully qualified class name as a string, matching the LazyClassKey on
 * binds.
 */
package com.zallator.feature.learn.ui;

public final class QuizResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.feature.learn.ui.QuizResultViewModel";

  static QuizResultViewModel keepFieldType;
}
