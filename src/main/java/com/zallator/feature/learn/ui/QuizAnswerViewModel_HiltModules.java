/*
 * Registers QuizAnswerViewModel in two Dagger map multibindings, both keyed lazily by its class.
 * BindsModule maps that key to the view model instance, typed as ViewModel. KeyModule maps the
 * same key to the boolean true.
 */
package com.zallator.feature.learn.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizAnswerViewModel_HiltModules {
  private QuizAnswerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizAnswerViewModel.class)
    public abstract ViewModel binds(QuizAnswerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizAnswerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
