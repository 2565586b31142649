/*
 * Builds CourseRepository objects for Dagger: each call to get pulls a CourseApi from the stored
 * provider and passes it to the repository constructor. Each call therefore yields a new
 * repository.
 */
package com.zallator.feature.learn.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseRepository_Factory implements Factory<CourseRepository> {
  private final Provider<CourseApi> apiProvider;

  public CourseRepository_Factory(Provider<CourseApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CourseRepository get() {
    return newInstance(apiProvider.get());
  }

  public static CourseRepository_Factory create(Provider<CourseApi> apiProvider) {
    return new CourseRepository_Factory(apiProvider);
  }

  public static CourseRepository newInstance(CourseApi api) {
    return new CourseRepository(api);
  }
}
