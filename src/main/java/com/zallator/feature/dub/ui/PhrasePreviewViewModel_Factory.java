/*
 * Builds PhrasePreviewViewModel for Dagger from nine dependencies: a SavedStateHandle, the dub,
 * flashcard, upload and speech-assessment repositories, an audio recorder, an audio player, a TTS
 * speaker and a TokenManager. Either create() or the constructor keeps one Provider per
 * dependency. get() resolves all nine and hands the values to newInstance, which calls the view
 * model constructor in the same parameter order. Fields never change after construction, so one
 * factory can serve any number of get() calls.
 */
package com.zallator.feature.dub.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.core.data.audio.AudioRecorderManager;
import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.core.data.speech.SpeechAssessmentRepository;
import com.zallator.core.data.upload.UploadRepository;
import com.zallator.core.network.TokenManager;
import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;
import com.zallator.feature.dub.data.DubRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhrasePreviewViewModel_Factory implements Factory<PhrasePreviewViewModel> {
  /**
   * There are nine provider fields, one per PhrasePreviewViewModel constructor parameter, declared
   * in that parameter's order. A new dependency needs a field, a constructor and create()
   * argument, and a slot in get() and newInstance.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DubRepository> repositoryProvider;

  private final Provider<FlashcardRepository> flashcardRepositoryProvider;

  private final Provider<AudioRecorderManager> recorderProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<SpeechAssessmentRepository> speechRepositoryProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<TtsSpeaker> ttsSpeakerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public PhrasePreviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DubRepository> repositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider,
      Provider<AudioRecorderManager> recorderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SpeechAssessmentRepository> speechRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // The constructor only stores the providers and does not call them, so no dependency is
    // created until get() runs.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.flashcardRepositoryProvider = flashcardRepositoryProvider;
    this.recorderProvider = recorderProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.speechRepositoryProvider = speechRepositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.ttsSpeakerProvider = ttsSpeakerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public PhrasePreviewViewModel get() {
    // Each call reads every provider once, in constructor-parameter order, and builds a new view
    // model. Whether a value is shared between calls depends on each provider's binding, not on
    // this factory.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), flashcardRepositoryProvider.get(), recorderProvider.get(), uploadRepositoryProvider.get(), speechRepositoryProvider.get(), audioPlayerProvider.get(), ttsSpeakerProvider.get(), tokenManagerProvider.get());
  }

  public static PhrasePreviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DubRepository> repositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider,
      Provider<AudioRecorderManager> recorderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SpeechAssessmentRepository> speechRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // This static entry point is equivalent to the constructor. It only wraps the providers and
    // resolves none of them.
    return new PhrasePreviewViewModel_Factory(savedStateHandleProvider, repositoryProvider, flashcardRepositoryProvider, recorderProvider, uploadRepositoryProvider, speechRepositoryProvider, audioPlayerProvider, ttsSpeakerProvider, tokenManagerProvider);
  }

  public static PhrasePreviewViewModel newInstance(SavedStateHandle savedStateHandle,
      DubRepository repository, FlashcardRepository flashcardRepository,
      AudioRecorderManager recorder, UploadRepository uploadRepository,
      SpeechAssessmentRepository speechRepository, AudioPlayer audioPlayer, TtsSpeaker ttsSpeaker,
      TokenManager tokenManager) {
    // Takes already-built objects and skips the providers entirely; get() routes through here as
    // well.
    return new PhrasePreviewViewModel(savedStateHandle, repository, flashcardRepository, recorder, uploadRepository, speechRepository, audioPlayer, ttsSpeaker, tokenManager);
  }
}
