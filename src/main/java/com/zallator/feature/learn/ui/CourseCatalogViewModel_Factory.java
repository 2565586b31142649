/*
 * Creates CourseCatalogViewModel objects for Dagger. On each get call it pulls a CourseRepository
 * and a TokenManager from two stored providers. It then passes them, in that order, to
 * newInstance, which calls the view model constructor.
 */
package com.zallator.feature.learn.ui;

import com.zallator.core.network.TokenManager;
import com.zallator.feature.learn.data.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseCatalogViewModel_Factory implements Factory<CourseCatalogViewModel> {
  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public CourseCatalogViewModel_Factory(Provider<CourseRepository> repositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public CourseCatalogViewModel get() {
    // Both providers are read on every call, not at construction, so each view model receives
    // whatever instances the providers return at that moment.
    return newInstance(repositoryProvider.get(), tokenManagerProvider.get());
  }

  public static CourseCatalogViewModel_Factory create(
      Provider<CourseRepository> repositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new CourseCatalogViewModel_Factory(repositoryProvider, tokenManagerProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static CourseCatalogViewModel newInstance(CourseRepository repository,
      TokenManager tokenManager) {
    return new CourseCatalogViewModel(repository, tokenManager);
  }
}
