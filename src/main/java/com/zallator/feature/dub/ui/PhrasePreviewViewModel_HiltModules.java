/*
 * Registers PhrasePreviewViewModel in two Dagger maps keyed by its class name, which is loaded
 * lazily. BindsModule binds the view model as a ViewModel, and KeyModule puts true under the same
 * key.
 */
package com.zallator.feature.dub.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhrasePreviewViewModel_HiltModules {
  /**
   * Never instantiated; it only groups the modules.
   */
  private PhrasePreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhrasePreviewViewModel.class)
    public abstract ViewModel binds(PhrasePreviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhrasePreviewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
