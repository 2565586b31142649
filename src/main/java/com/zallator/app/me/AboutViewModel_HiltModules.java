/*
 * Registers AboutViewModel with Hilt's ViewModel multibinding: BindsModule puts the instance into
 * a map keyed by class as a ViewModel, and KeyModule adds a matching entry under the same lazy
 * class key.
 */
package com.zallator.app.me;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AboutViewModel.class)
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AboutViewModel.class)
    public static boolean provide() {
      // Constant true: the entry's key carries the information, not its value.
      return true;
    }
  }
}
