/*
 * Hilt module that builds the app-wide networking singletons: the Json settings, the main
 * OkHttpClient with its interceptor chain, a bare client for uploads, and the Retrofit instance
 * that joins the main client to the Json converter. Retrofit takes the unqualified OkHttpClient,
 * so the upload client is reached only by asking for @UploadClient.
 */
package com.zallator.core.network

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** 上传用的裸 OkHttpClient（无鉴权、日志、环境改写）。 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UploadClient

@Module
@InstallIn(SingletonComponent::class)
abstract class NetworkModule {

    /**
     * Every request for TokenManager gets one shared EncryptedTokenManager.
     */
    @Binds
    @Singleton
    abstract fun bindTokenManager(impl: EncryptedTokenManager): TokenManager

    companion object {
        @Provides
        @Singleton
        fun provideJson(): Json = Json { ignoreUnknownKeys = true }

        @Provides
        @Singleton
        fun provideOkHttpClient(
            authInterceptor: AuthInterceptor,
            traceInterceptor: TraceInterceptor,
            debugLoggingInterceptor: DebugLoggingInterceptor,
            apiEnvironmentProvider: ApiEnvironmentProvider,
        ): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(BaseUrlInterceptor(apiEnvironmentProvider))
            .addInterceptor(authInterceptor)
            .addInterceptor(traceInterceptor)
            .addInterceptor(debugLoggingInterceptor)
            .build()

        @Provides
        @Singleton
        @UploadClient
        fun provideUploadOkHttpClient(): OkHttpClient = OkHttpClient()

        @Provides
        @Singleton
        fun provideRetrofit(okHttpClient: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL + "/")
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }
}
