/*
 * Registers DubHomeViewModel with Hilt through two map contributions under the same lazy class
 * key: BindsModule maps the key to the view model itself, typed as ViewModel, and KeyModule maps
 * the same key to true.
 */
package com.zallator.feature.dub.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DubHomeViewModel_HiltModules {
  private DubHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DubHomeViewModel.class)
    public abstract ViewModel binds(DubHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DubHomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
