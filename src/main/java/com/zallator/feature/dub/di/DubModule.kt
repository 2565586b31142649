/*
 * Hilt binding, installed app-wide, that turns the injected Retrofit instance into a DubApi
 * client.
 */
package com.zallator.feature.dub.di

import com.zallator.feature.dub.data.DubApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object DubModule {

    @Provides
    @Singleton
    fun provideDubApi(retrofit: Retrofit): DubApi = retrofit.create(DubApi::class.java)
}
