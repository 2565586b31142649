/*
 * Builds FlashcardDetailViewModel objects for Dagger from three dependencies: a
 * FlashcardRepository, an AudioPlayer and a TtsSpeaker. Each dependency has its own stored
 * provider. get() resolves all three and passes them to newInstance, which callers holding
 * ready-made objects can use directly.
 */
package com.zallator.feature.practice.ui;

import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashcardDetailViewModel_Factory implements Factory<FlashcardDetailViewModel> {
  private final Provider<FlashcardRepository> repositoryProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<TtsSpeaker> ttsSpeakerProvider;

  public FlashcardDetailViewModel_Factory(Provider<FlashcardRepository> repositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.ttsSpeakerProvider = ttsSpeakerProvider;
  }

  @Override
  public FlashcardDetailViewModel get() {
    // The providers are resolved in order on every call, so each get() yields a new view model;
    // any sharing of the dependencies comes from the providers' scoping.
    return newInstance(repositoryProvider.get(), audioPlayerProvider.get(), ttsSpeakerProvider.get());
  }

  public static FlashcardDetailViewModel_Factory create(
      Provider<FlashcardRepository> repositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider) {
    return new FlashcardDetailViewModel_Factory(repositoryProvider, audioPlayerProvider, ttsSpeakerProvider);
  }

  public static FlashcardDetailViewModel newInstance(FlashcardRepository repository,
      AudioPlayer audioPlayer, TtsSpeaker ttsSpeaker) {
    // The argument order follows the constructor's parameter order.
    return new FlashcardDetailViewModel(repository, audioPlayer, ttsSpeaker);
  }
}
