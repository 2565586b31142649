/*
 * Declares the Dagger modules that register QuickReviewViewModel in two class-keyed maps.
 * BindsModule adds the view model as a ViewModel, and KeyModule adds a constant true under the
 * same class key.
 */
package com.zallator.feature.practice.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuickReviewViewModel_HiltModules {
  private QuickReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuickReviewViewModel.class)
    public abstract ViewModel binds(QuickReviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so this map records only which classes have an entry, not any per-class
     * setting.
     */
    @Provides
    @IntoMap
    @LazyClassKey(QuickReviewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
