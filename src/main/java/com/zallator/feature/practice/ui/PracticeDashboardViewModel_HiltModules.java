/*
 * Declares the Dagger modules that register PracticeDashboardViewModel in two class-keyed maps.
 * BindsModule adds the view model itself as a ViewModel, and KeyModule adds a constant true under
 * the same key.
 */
package com.zallator.feature.practice.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PracticeDashboardViewModel_HiltModules {
  private PracticeDashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: Dagger supplies the binding, mapping the view model's class key to
     * the instance typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PracticeDashboardViewModel.class)
    public abstract ViewModel binds(PracticeDashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so a reader of this map learns only which classes have an entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PracticeDashboardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
