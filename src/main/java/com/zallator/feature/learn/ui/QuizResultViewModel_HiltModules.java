/*
 * Registers QuizResultViewModel in two Dagger map bindings keyed by its class. KeyModule adds a
 * true flag to a Boolean map, and BindsModule adds the view model instance Dagger supplies to a
 * ViewModel map.
 */
package com.zallator.feature.learn.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizResultViewModel_HiltModules {
  private QuizResultViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizResultViewModel.class)
    public abstract ViewModel binds(QuizResultViewModel vm);
  }
}
