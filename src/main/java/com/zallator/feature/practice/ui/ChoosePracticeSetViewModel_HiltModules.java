/*
 * Enters ChoosePracticeSetViewModel into two Dagger maps keyed by its class. BindsModule maps the
 * key to the view model as a ViewModel, and KeyModule maps the same key to true.
 */
package com.zallator.feature.practice.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChoosePracticeSetViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules and is never instantiated.
   */
  private ChoosePracticeSetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChoosePracticeSetViewModel.class)
    public abstract ViewModel binds(ChoosePracticeSetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChoosePracticeSetViewModel.class)
    public static boolean provide() {
      // The value is the constant true.
      return true;
    }
  }
}
