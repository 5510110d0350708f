/*
 * Supplies LastVisitUseCase instances for dependency injection. get pulls one value from each of
 * three stored providers, casts each value and passes them to newInstance, which calls the
 * constructor. Nothing is cached here, so each get builds a new use case.
 */
package com.rallemex.rallemex.network.usecases.widget;

import com.rallemex.rallemex.network.usecases.ani.AniProductMapUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

public final class LastVisitUseCase_Factory implements Provider {
  /**
   * Untyped provider. get casts its value to LocalRepository, so any other type fails with
   * ClassCastException.
   */
  private final Provider localRepoProvider;

  private final Provider aniProductMapUseCaseProvider;

  private final Provider apiHandlerProvider;

  public LastVisitUseCase_Factory(Provider localRepoProvider,
      Provider aniProductMapUseCaseProvider,
      Provider apiHandlerProvider) {
    this.localRepoProvider = localRepoProvider;
    this.aniProductMapUseCaseProvider = aniProductMapUseCaseProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Providers are queried in constructor order: repository, then the product-map use case, then
   * the API handler.
   */
  @Override
  public LastVisitUseCase get() {
    return newInstance((LocalRepository) localRepoProvider.get(), (AniProductMapUseCase) aniProductMapUseCaseProvider.get(),
        (ApiHandler) apiHandlerProvider.get());
  }

  public static LastVisitUseCase_Factory create(Provider localRepoProvider,
      Provider aniProductMapUseCaseProvider,
      Provider apiHandlerProvider) {
    return new LastVisitUseCase_Factory(localRepoProvider, aniProductMapUseCaseProvider, apiHandlerProvider);
  }

  public static LastVisitUseCase newInstance(LocalRepository localRepo,
      AniProductMapUseCase aniProductMapUseCase, ApiHandler apiHandler) {
    return new LastVisitUseCase(localRepo, aniProductMapUseCase, apiHandler);
  }
}
