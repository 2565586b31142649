/*
 * Supplies Dagger with one shared SearchApi built from the graph's Retrofit instance.
 */
package com.zallator.feature.search.di

import com.zallator.feature.search.data.SearchApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object SearchModule {
    @Provides
    @Singleton
    fun provideSearchApi(retrofit: Retrofit): SearchApi {
        // Retrofit generates the implementation from the interface's annotations.
        return retrofit.create(SearchApi::class.java)
    }
}
