/*
 * Registers PhoneLoginViewModel in two maps keyed by its class. BindsModule maps the view model
 * itself into a ViewModel map, and KeyModule puts a true flag into a Boolean map under the same
 * key.
 */
package com.zallator.app.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class PhoneLoginViewModel_HiltModules {
  // The private constructor keeps this holder from being instantiated, so only its nested modules
  // are used.
  private PhoneLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneLoginViewModel.class)
    public abstract ViewModel binds(PhoneLoginViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneLoginViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
