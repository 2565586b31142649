/*
 * Declares the Dagger modules that register StrokePracticeViewModel in two class-keyed maps.
 * BindsModule adds the view model itself as a ViewModel, and KeyModule adds a constant true under
 * the same key.
 */
package com.zallator.feature.practice.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StrokePracticeViewModel_HiltModules {
  private StrokePracticeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StrokePracticeViewModel.class)
    public abstract ViewModel binds(StrokePracticeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so this map records only which classes have an entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(StrokePracticeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
