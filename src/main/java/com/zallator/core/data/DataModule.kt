/*
 * Hilt module for the core data layer. It turns the injected Retrofit into FlashcardApi,
 * SpeechAssessmentApi and UploadApi implementations, one each for the app's lifetime because every
 * provider is @Singleton. They use the same injected Retrofit as AppModule's APIs.
 */
package com.zallator.core.data

import com.zallator.core.data.flashcard.FlashcardApi
import com.zallator.core.data.speech.SpeechAssessmentApi
import com.zallator.core.data.upload.UploadApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    @Provides
    @Singleton
    fun provideFlashcardApi(retrofit: Retrofit): FlashcardApi = retrofit.create(FlashcardApi::class.java)

    @Provides
    @Singleton
    fun provideSpeechAssessmentApi(retrofit: Retrofit): SpeechAssessmentApi =
        retrofit.create(SpeechAssessmentApi::class.java)

    @Provides
    @Singleton
    fun provideUploadApi(retrofit: Retrofit): UploadApi = retrofit.create(UploadApi::class.java)
}
