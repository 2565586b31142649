/*
 * Creates LessonLearningViewModel objects for Dagger from four providers: a saved-state handle, a
 * CourseRepository, an AudioPlayer and a TtsSpeaker. The constructor and create only store the
 * providers, so nothing is resolved until get runs. get then reads each provider and hands the
 * four values to newInstance, which calls the view model constructor in the same order.
 */
package com.zallator.feature.learn.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;
import com.zallator.feature.learn.data.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonLearningViewModel_Factory implements Factory<LessonLearningViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CourseRepository> repositoryProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<TtsSpeaker> ttsSpeakerProvider;

  public LessonLearningViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> repositoryProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<TtsSpeaker> ttsSpeakerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.ttsSpeakerProvider = ttsSpeakerProvider;
  }

  @Override
  public LessonLearningViewModel get() {
    // Providers are read left to right, so the saved-state handle is obtained first and the
    // TtsSpeaker last. If any provider throws, no view model is built.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), audioPlayerProvider.get(), ttsSpeakerProvider.get());
  }

  public static LessonLearningViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> repositoryProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<TtsSpeaker> ttsSpeakerProvider) {
    return new LessonLearningViewModel_Factory(savedStateHandleProvider, repositoryProvider, audioPlayerProvider, ttsSpeakerProvider);
  }

  /**
   * Builds the view model directly, without providers, for callers that already hold all four
   * dependencies.
   */
  public static LessonLearningViewModel newInstance(SavedStateHandle savedStateHandle,
      CourseRepository repository, AudioPlayer audioPlayer, TtsSpeaker ttsSpeaker) {
    return new LessonLearningViewModel(savedStateHandle, repository, audioPlayer, ttsSpeaker);
  }
}
