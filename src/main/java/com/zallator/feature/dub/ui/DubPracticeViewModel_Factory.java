/*
 * Creates DubPracticeViewModel instances for Dagger from eight providers: a SavedStateHandle, the
 * dub repository, an audio recorder, upload and speech-assessment repositories, an audio player, a
 * TTS speaker and a token manager. The constructor and create() only store the providers; nothing
 * is resolved until get(), which asks each provider once per call and forwards the values to
 * newInstance in the view model constructor's parameter order. Each get() therefore builds a fresh
 * view model, and whether the dependencies are shared depends on how each provider is bound.
 */
package com.zallator.feature.dub.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.core.data.audio.AudioRecorderManager;
import com.zallator.core.data.speech.SpeechAssessmentRepository;
import com.zallator.core.data.upload.UploadRepository;
import com.zallator.core.network.TokenManager;
import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;
import com.zallator.feature.dub.data.DubRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DubPracticeViewModel_Factory implements Factory<DubPracticeViewModel> {
  /**
   * Kept as providers rather than values so each get() call can obtain its SavedStateHandle and
   * other dependencies at build time instead of at factory construction.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DubRepository> repositoryProvider;

  private final Provider<AudioRecorderManager> recorderProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<SpeechAssessmentRepository> speechRepositoryProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<TtsSpeaker> ttsSpeakerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public DubPracticeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DubRepository> repositoryProvider,
      Provider<AudioRecorderManager> recorderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SpeechAssessmentRepository> speechRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.recorderProvider = recorderProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.speechRepositoryProvider = speechRepositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.ttsSpeakerProvider = ttsSpeakerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public DubPracticeViewModel get() {
    // Resolves all eight providers in one pass, left to right, so each call yields a new
    // DubPracticeViewModel built from whatever instances the providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), recorderProvider.get(), uploadRepositoryProvider.get(), speechRepositoryProvider.get(), audioPlayerProvider.get(), ttsSpeakerProvider.get(), tokenManagerProvider.get());
  }

  public static DubPracticeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DubRepository> repositoryProvider,
      Provider<AudioRecorderManager> recorderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SpeechAssessmentRepository> speechRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new DubPracticeViewModel_Factory(savedStateHandleProvider, repositoryProvider, recorderProvider, uploadRepositoryProvider, speechRepositoryProvider, audioPlayerProvider, ttsSpeakerProvider, tokenManagerProvider);
  }

  /**
   * Static path for callers that already hold the dependencies; it skips providers entirely and
   * calls the constructor directly, so its parameter order must stay in line with
   * DubPracticeViewModel's constructor.
   */
  public static DubPracticeViewModel newInstance(SavedStateHandle savedStateHandle,
      DubRepository repository, AudioRecorderManager recorderManager,
      UploadRepository uploadRepository, SpeechAssessmentRepository speechAssessmentRepository,
      AudioPlayer audioPlayer, TtsSpeaker ttsSpeaker, TokenManager tokenManager) {
    return new DubPracticeViewModel(savedStateHandle, repository, recorderManager, uploadRepository, speechAssessmentRepository, audioPlayer, ttsSpeaker, tokenManager);
  }
}
