/*
 * Registers LessonLearningViewModel in two Dagger map multibindings, both keyed lazily by its
 * class. BindsModule maps that key to the view model instance, typed as ViewModel. KeyModule maps
 * the same key to the boolean true.
 */
package com.zallator.feature.learn.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LessonLearningViewModel_HiltModules {
  private LessonLearningViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LessonLearningViewModel.class)
    public abstract ViewModel binds(LessonLearningViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LessonLearningViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
