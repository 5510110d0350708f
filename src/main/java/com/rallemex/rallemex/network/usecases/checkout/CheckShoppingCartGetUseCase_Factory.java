package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

/**
 * Four raw providers; the constructor, create and newInstance all take them in one order: CSApi,
 * ApiHandler, LocalRepository, AppBehaviour.
 */
public final class CheckShoppingCartGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localRepoProvider;

  private final Provider appBehaviourProvider;

  public CheckShoppingCartGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localRepoProvider = localRepoProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static CheckShoppingCartGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider appBehaviourProvider) {
    // Any two providers swapped still compiles because all are raw, but the matching casts in
    // get() then fail.
    return new CheckShoppingCartGetUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider, appBehaviourProvider);
  }

  public static CheckShoppingCartGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalRepository localRepository, AppBehaviour appBehaviour) {
    return new CheckShoppingCartGetUseCase(csApi, apiHandler, localRepository, appBehaviour);
  }

  @Override
  public CheckShoppingCartGetUseCase get() {
    // All four providers are queried on each call and a new use case is returned.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalRepository) localRepoProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
