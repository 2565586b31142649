/*
 * Declares the Dagger modules that register ShadowingPracticeViewModel in two class-keyed maps.
 * BindsModule adds the view model itself as a ViewModel, and KeyModule adds a constant true under
 * the same key.
 */
package com.zallator.feature.practice.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShadowingPracticeViewModel_HiltModules {
  private ShadowingPracticeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * No body: Dagger supplies this binding, putting the view model into the ViewModel map under
     * its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShadowingPracticeViewModel.class)
    public abstract ViewModel binds(ShadowingPracticeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true, so this map only marks that the class has an entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShadowingPracticeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
