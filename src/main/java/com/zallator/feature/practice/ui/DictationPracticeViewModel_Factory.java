/*
 * Builds DictationPracticeViewModel objects for Dagger from four dependencies: a DictationApi, a
 * StrokeRepository, an AudioPlayer and a TtsSpeaker. The constructor and create() store one
 * provider for each dependency. get() resolves all four and forwards them to newInstance, which
 * other code can also call with objects it already has.
 */
package com.zallator.feature.practice.ui;

import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;
import com.zallator.feature.practice.data.DictationApi;
import com.zallator.feature.practice.data.StrokeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DictationPracticeViewModel_Factory implements Factory<DictationPracticeViewModel> {
  private final Provider<DictationApi> dictationApiProvider;

  private final Provider<StrokeRepository> strokeRepositoryProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<TtsSpeaker> ttsSpeakerProvider;

  public DictationPracticeViewModel_Factory(Provider<DictationApi> dictationApiProvider,
      Provider<StrokeRepository> strokeRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider) {
    this.dictationApiProvider = dictationApiProvider;
    this.strokeRepositoryProvider = strokeRepositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.ttsSpeakerProvider = ttsSpeakerProvider;
  }

  @Override
  public DictationPracticeViewModel get() {
    // The four providers are resolved left to right on every call, so each get() returns a new
    // view model. Whether the dependencies themselves are shared depends on how their providers
    // are scoped.
    return newInstance(dictationApiProvider.get(), strokeRepositoryProvider.get(), audioPlayerProvider.get(), ttsSpeakerProvider.get());
  }

  public static DictationPracticeViewModel_Factory create(
      Provider<DictationApi> dictationApiProvider,
      Provider<StrokeRepository> strokeRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider) {
    return new DictationPracticeViewModel_Factory(dictationApiProvider, strokeRepositoryProvider, audioPlayerProvider, ttsSpeakerProvider);
  }

  public static DictationPracticeViewModel newInstance(DictationApi dictationApi,
      StrokeRepository strokeRepository, AudioPlayer audioPlayer, TtsSpeaker ttsSpeaker) {
    // The arguments go in the same order as the view model constructor's parameters; if that order
    // changes, this call must change with it.
    return new DictationPracticeViewModel(dictationApi, strokeRepository, audioPlayer, ttsSpeaker);
  }
}
