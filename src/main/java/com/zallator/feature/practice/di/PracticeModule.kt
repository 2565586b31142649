/*
 * Provides the three practice API interfaces as Hilt singletons, each built from the shared
 * Retrofit instance, so every injection site gets the same client.
 */
package com.zallator.feature.practice.di

import com.zallator.feature.practice.data.DictationApi
import com.zallator.feature.practice.data.StrokeApi
import com.zallator.feature.practice.data.StrokeAssessmentApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object PracticeModule {

    /**
     * Retrofit.create builds an implementation of the annotated interface; StrokeApi is created
     * once for the application component.
     */
    @Provides @Singleton
    fun provideStrokeApi(retrofit: Retrofit): StrokeApi =
        retrofit.create(StrokeApi::class.java)

    @Provides @Singleton
    fun provideStrokeAssessmentApi(retrofit: Retrofit): StrokeAssessmentApi =
        retrofit.create(StrokeAssessmentApi::class.java)

    @Provides @Singleton
    fun provideDictationApi(retrofit: Retrofit): DictationApi =
        retrofit.create(DictationApi::class.java)
}
