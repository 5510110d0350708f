package com.rallemex.rallemex.network.usecases.collection;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

/**
 * Adds a LocalRepository provider to the three used by the other collection factories. All four
 * are resolved on every get(), and a new instance is returned each time.
 */
public final class CollectionOrFavoriteProductGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviourProvider;

  private final Provider localRepoProvider;

  public CollectionOrFavoriteProductGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider, Provider localRepoProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
    this.localRepoProvider = localRepoProvider;
  }

  public static CollectionOrFavoriteProductGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviourProvider, Provider localRepoProvider) {
    return new CollectionOrFavoriteProductGetUseCase_Factory(csApiProvider, apiHandlerProvider,
        appBehaviourProvider, localRepoProvider);
  }

  public static CollectionOrFavoriteProductGetUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler, AppBehaviour appBehaviour, LocalRepository localRepository) {
    return new CollectionOrFavoriteProductGetUseCase(csApi, apiHandler, appBehaviour, localRepository);
  }

  @Override
  public CollectionOrFavoriteProductGetUseCase get() {
    // Casts run in argument order. A wrong type from localRepoProvider is therefore only found
    // after the other three providers have already been called.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AppBehaviour) appBehaviourProvider.get(), (LocalRepository) localRepoProvider.get());
  }
}
