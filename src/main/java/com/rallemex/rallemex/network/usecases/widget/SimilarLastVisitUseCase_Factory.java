/*
 * Creates SimilarLastVisitUseCase objects for injection from three stored providers, in the same
 * way as the last-visit factory. create or the constructor stores the providers, get resolves one
 * value from each, and newInstance passes them to the use case constructor. Each get yields a new
 * use case, and any caching is left to the providers.
 */
package com.rallemex.rallemex.network.usecases.widget;

import com.rallemex.rallemex.network.usecases.ani.AniProductMapUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

public final class SimilarLastVisitUseCase_Factory implements Provider {
  private final Provider localRepoProvider;

  private final Provider aniProductMapUseCaseProvider;

  private final Provider apiHandlerProvider;

  public SimilarLastVisitUseCase_Factory(Provider localRepoProvider,
      Provider aniProductMapUseCaseProvider,
      Provider apiHandlerProvider) {
    this.localRepoProvider = localRepoProvider;
    this.aniProductMapUseCaseProvider = aniProductMapUseCaseProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public SimilarLastVisitUseCase get() {
    // Argument order must match newInstance: LocalRepository, AniProductMapUseCase, then ApiHandler. A
    // provider returning another type fails at its cast.
    return newInstance((LocalRepository) localRepoProvider.get(), (AniProductMapUseCase) aniProductMapUseCaseProvider.get(),
        (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor. It keeps no state of its own and stores the providers
   * as given.
   */
  public static SimilarLastVisitUseCase_Factory create(Provider localRepoProvider,
      Provider aniProductMapUseCaseProvider,
      Provider apiHandlerProvider) {
    return new SimilarLastVisitUseCase_Factory(localRepoProvider, aniProductMapUseCaseProvider, apiHandlerProvider);
  }

  /**
   * Can be called directly, skipping the providers, when the three dependencies are already at
   * hand.
   */
  public static SimilarLastVisitUseCase newInstance(LocalRepository localRepo,
      AniProductMapUseCase aniProductMapUseCase, ApiHandler apiHandler) {
    return new SimilarLastVisitUseCase(localRepo, aniProductMapUseCase, apiHandler);
  }
}
