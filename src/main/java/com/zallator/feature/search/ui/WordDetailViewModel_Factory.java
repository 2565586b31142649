/*
 * Supplies WordDetailViewModel objects to Dagger from seven dependency providers, which cover
 * saved state, the search and flashcard repositories, token handling, a pending-action queue and
 * audio playback. get() resolves every provider and forwards the results to newInstance, which
 * calls the constructor with them in the same order. The constructor and create only store
 * providers, so no dependency is resolved while the factory is being wired. The actual objects are
 * obtained only when a view model is requested.
 */
package com.zallator.feature.search.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.core.network.PendingActionQueue;
import com.zallator.core.network.TokenManager;
import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;
import com.zallator.feature.search.data.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordDetailViewModel_Factory implements Factory<WordDetailViewModel> {
  /**
   * The seven provider fields are set once at construction and are read only in get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FlashcardRepository> flashcardRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<PendingActionQueue> pendingActionQueueProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<TtsSpeaker> ttsSpeakerProvider;

  public WordDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<PendingActionQueue> pendingActionQueueProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.flashcardRepositoryProvider = flashcardRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.pendingActionQueueProvider = pendingActionQueueProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.ttsSpeakerProvider = ttsSpeakerProvider;
  }

  @Override
  public WordDetailViewModel get() {
    // Each call resolves all seven providers once, left to right, and passes the results
    // positionally to newInstance. A fresh view model is therefore built from whatever each
    // provider returns at that moment.
    return newInstance(savedStateHandleProvider.get(), searchRepositoryProvider.get(), flashcardRepositoryProvider.get(), tokenManagerProvider.get(), pendingActionQueueProvider.get(), audioPlayerProvider.get(), ttsSpeakerProvider.get());
  }

  /**
   * Static entry point that only wraps the providers. It is equivalent to calling the constructor
   * directly.
   */
  public static WordDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<PendingActionQueue> pendingActionQueueProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<TtsSpeaker> ttsSpeakerProvider) {
    return new WordDetailViewModel_Factory(savedStateHandleProvider, searchRepositoryProvider, flashcardRepositoryProvider, tokenManagerProvider, pendingActionQueueProvider, audioPlayerProvider, ttsSpeakerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through
   * providers. The parameter order mirrors the WordDetailViewModel constructor.
   */
  public static WordDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchRepository searchRepository, FlashcardRepository flashcardRepository,
      TokenManager tokenManager, PendingActionQueue pendingActionQueue, AudioPlayer audioPlayer,
      TtsSpeaker ttsSpeaker) {
    return new WordDetailViewModel(savedStateHandle, searchRepository, flashcardRepository, tokenManager, pendingActionQueue, audioPlayer, ttsSpeaker);
  }
}
