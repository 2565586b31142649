/*
 * Creates MaterialDetailViewModel instances for Dagger from five providers: SavedStateHandle, dub
 * repository, audio player, TTS speaker and token manager. Construction and create() only keep the
 * providers; get() resolves each of them once per call and hands the results to newInstance, which
 * calls the constructor in the same order, so every get() returns a new view model.
 */
package com.zallator.feature.dub.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.core.network.TokenManager;
import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;
import com.zallator.feature.dub.data.DubRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialDetailViewModel_Factory implements Factory<MaterialDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DubRepository> repositoryProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<TtsSpeaker> ttsSpeakerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public MaterialDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DubRepository> repositoryProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<TtsSpeaker> ttsSpeakerProvider, Provider<TokenManager> tokenManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.ttsSpeakerProvider = ttsSpeakerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public MaterialDetailViewModel get() {
    // Each provider is asked at this point, not earlier, so the SavedStateHandle and other
    // dependencies reflect the moment the view model is built.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), audioPlayerProvider.get(), ttsSpeakerProvider.get(), tokenManagerProvider.get());
  }

  public static MaterialDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DubRepository> repositoryProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<TtsSpeaker> ttsSpeakerProvider, Provider<TokenManager> tokenManagerProvider) {
    return new MaterialDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, audioPlayerProvider, ttsSpeakerProvider, tokenManagerProvider);
  }

  /**
   * Direct constructor call with already-resolved values; the parameter order here must match
   * MaterialDetailViewModel's constructor.
   */
  public static MaterialDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      DubRepository repository, AudioPlayer audioPlayer, TtsSpeaker ttsSpeaker,
      TokenManager tokenManager) {
    return new MaterialDetailViewModel(savedStateHandle, repository, audioPlayer, ttsSpeaker, tokenManager);
  }
}
