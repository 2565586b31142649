/*
 * Fills the injected fields of a WordBridgeApp instance with values pulled from four providers.
 * The constructor or create stores the providers, then each injectMembers call asks every provider
 * for one value and hands it to a static setter that writes the field. The static setters can also
 * be called on their own with a value that is already built, without going through the providers.
 */
package com.zallator.app;

import com.zallator.app.auth.UnauthorizedEvents;
import com.zallator.core.network.AuthInterceptor;
import com.zallator.core.network.PendingActionQueue;
import com.zallator.core.network.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four fields of WordBridgeApp from their providers. The fields are assigned directly, so
 * they must stay non-private and in package com.zallator.app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WordBridgeApp_MembersInjector implements MembersInjector<WordBridgeApp> {
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<UnauthorizedEvents> unauthorizedEventsProvider;

  private final Provider<PendingActionQueue> pendingActionQueueProvider;

  public WordBridgeApp_MembersInjector(Provider<AuthInterceptor> authInterceptorProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<UnauthorizedEvents> unauthorizedEventsProvider,
      Provider<PendingActionQueue> pendingActionQueueProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.unauthorizedEventsProvider = unauthorizedEventsProvider;
    this.pendingActionQueueProvider = pendingActionQueueProvider;
  }

  // Works the same as the constructor. Neither checks the providers for null, so a null provider
  // only fails later, when injectMembers calls get on it.
  public static MembersInjector<WordBridgeApp> create(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<UnauthorizedEvents> unauthorizedEventsProvider,
      Provider<PendingActionQueue> pendingActionQueueProvider) {
    return new WordBridgeApp_MembersInjector(authInterceptorProvider, tokenManagerProvider, unauthorizedEventsProvider, pendingActionQueueProvider);
  }

  @Override
  public void injectMembers(WordBridgeApp instance) {
    // Fields are set in a fixed order: auth interceptor, token manager, unauthorized events, then
    // pending action queue. If one provider's get throws, the fields before it are already written
    // and the ones after it stay unset.
    injectAuthInterceptor(instance, authInterceptorProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
    injectUnauthorizedEvents(instance, unauthorizedEventsProvider.get());
    injectPendingActionQueue(instance, pendingActionQueueProvider.get());
  }

  // Writes the value exactly as given, null included, and overwrites whatever the field held
  // before.
  public static void injectAuthInterceptor(WordBridgeApp instance,
      AuthInterceptor authInterceptor) {
    instance.authInterceptor = authInterceptor;
  }

  public static void injectTokenManager(WordBridgeApp instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectUnauthorizedEvents(WordBridgeApp instance,
      UnauthorizedEvents unauthorizedEvents) {
    instance.unauthorizedEvents = unauthorizedEvents;
  }

  public static void injectPendingActionQueue(WordBridgeApp instance,
      PendingActionQueue pendingActionQueue) {
    instance.pendingActionQueue = pendingActionQueue;
  }
}
