/*
 * Supplies CourseApi to Dagger. get takes a Retrofit from its provider and passes it to
 * LearnModule.INSTANCE.provideCourseApi, and a null result from that module method is rejected.
 */
package com.zallator.feature.learn.di;

import com.zallator.feature.learn.data.CourseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LearnModule_ProvideCourseApiFactory implements Factory<CourseApi> {
  private final Provider<Retrofit> retrofitProvider;

  public LearnModule_ProvideCourseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CourseApi get() {
    return provideCourseApi(retrofitProvider.get());
  }

  public static LearnModule_ProvideCourseApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new LearnModule_ProvideCourseApiFactory(retrofitProvider);
  }

  public static CourseApi provideCourseApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a missing API fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(LearnModule.INSTANCE.provideCourseApi(retrofit));
  }
}
