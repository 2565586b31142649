/*
 * Builds ShadowingPracticeViewModel instances for Dagger from five providers: an audio recorder
 * manager, an upload repository, a speech assessment repository, an audio player and a
 * text-to-speech speaker. The constructor or create stores the providers without resolving them.
 * Each get call resolves all five in declaration order and hands them to newInstance, which calls
 * the view model constructor, so every call yields a new view model.
 */
package com.zallator.feature.practice.ui;

import com.zallator.core.data.audio.AudioRecorderManager;
import com.zallator.core.data.speech.SpeechAssessmentRepository;
import com.zallator.core.data.upload.UploadRepository;
import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShadowingPracticeViewModel_Factory implements Factory<ShadowingPracticeViewModel> {
  // Each of the five fields is final and set only by the constructor, so one factory always draws
  // from the same providers.
  private final Provider<AudioRecorderManager> recorderProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<SpeechAssessmentRepository> speechRepositoryProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<TtsSpeaker> ttsSpeakerProvider;

  public ShadowingPracticeViewModel_Factory(Provider<AudioRecorderManager> recorderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SpeechAssessmentRepository> speechRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider) {
    this.recorderProvider = recorderProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.speechRepositoryProvider = speechRepositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.ttsSpeakerProvider = ttsSpeakerProvider;
  }

  @Override
  public ShadowingPracticeViewModel get() {
    // All five providers are queried on every call, in the order recorder, upload, speech, player,
    // speaker; none is cached here, so whether objects are shared depends on each binding.
    return newInstance(recorderProvider.get(), uploadRepositoryProvider.get(), speechRepositoryProvider.get(), audioPlayerProvider.get(), ttsSpeakerProvider.get());
  }

  public static ShadowingPracticeViewModel_Factory create(
      Provider<AudioRecorderManager> recorderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SpeechAssessmentRepository> speechRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider) {
    return new ShadowingPracticeViewModel_Factory(recorderProvider, uploadRepositoryProvider, speechRepositoryProvider, audioPlayerProvider, ttsSpeakerProvider);
  }

  // Static, so code holding the five dependencies can build the view model directly. Their order
  // must match the view model constructor exactly, since two arguments of the wrong type would
  // fail to compile but a reordering of the call site would not be caught elsewhere.
  public static ShadowingPracticeViewModel newInstance(AudioRecorderManager recorder,
      UploadRepository uploadRepository, SpeechAssessmentRepository speechRepository,
      AudioPlayer audioPlayer, TtsSpeaker ttsSpeaker) {
    return new ShadowingPracticeViewModel(recorder, uploadRepository, speechRepository, audioPlayer, ttsSpeaker);
  }
}
