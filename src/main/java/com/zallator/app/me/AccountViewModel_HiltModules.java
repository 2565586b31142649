/*
 * Registers AccountViewModel with Hilt's ViewModel multibinding: BindsModule maps the
 * AccountViewModel class to the instance as a ViewModel, while KeyModule adds a true entry under
 * the same lazy class key.
 */
package com.zallator.app.me;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    public static boolean provide() {
      // Constant true; only the presence of the key matters.
      return true;
    }
  }
}
