/*
 * Key name for the PhrasePreviewViewModel entry from BindsModule.binds; the null field references
 * that class.
 */
package com.zallator.feature.dub.ui;

public final class PhrasePreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PhrasePreviewViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.zallator.feature.dub.ui.PhrasePreviewViewModel";
}
