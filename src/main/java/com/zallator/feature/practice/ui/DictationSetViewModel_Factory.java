/*
 * Creates DictationSetViewModel objects for Dagger. get() resolves the one DictationApi provider
 * and passes the result to newInstance, which calls the constructor directly.
 */
package com.zallator.feature.practice.ui;

import com.zallator.feature.practice.data.DictationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DictationSetViewModel_Factory implements Factory<DictationSetViewModel> {
  private final Provider<DictationApi> dictationApiProvider;

  public DictationSetViewModel_Factory(Provider<DictationApi> dictationApiProvider) {
    this.dictationApiProvider = dictationApiProvider;
  }

  @Override
  public DictationSetViewModel get() {
    // The provider is asked again on each call, so every get() returns a separate view model.
    return newInstance(dictationApiProvider.get());
  }

  public static DictationSetViewModel_Factory create(
      Provider<DictationApi> dictationApiProvider) {
    return new DictationSetViewModel_Factory(dictationApiProvider);
  }

  public static DictationSetViewModel newInstance(DictationApi dictationApi) {
    return new DictationSetViewModel(dictationApi);
  }
}
