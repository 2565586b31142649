/*
 * Supplies Hilt with one CourseApi for the app's whole lifetime, which Retrofit builds from the
 * CourseApi interface.
 */
package com.zallator.feature.learn.di

import com.zallator.feature.learn.data.CourseApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object LearnModule {

    /**
     * Retrofit must itself be bound in the Hilt graph for this to resolve.
     */
    @Provides
    @Singleton
    fun provideCourseApi(retrofit: Retrofit): CourseApi =
        retrofit.create(CourseApi::class.java)
}
