package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

/**
 * Like the other four-argument factories in this package, this one wires a LocalRepository and an
 * AppBehaviour in addition to CSApi and ApiHandler.
 */
public final class UpdateShoppingCartItemQuantityPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localRepoProvider;

  private final Provider appBehaviourProvider;

  public UpdateShoppingCartItemQuantityPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localRepoProvider = localRepoProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  /**
   * Providers must be passed as csApi, apiHandler, localRepo, appBehaviour. The raw Provider type
   * lets a wrong order compile.
   */
  public static UpdateShoppingCartItemQuantityPostUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider,
      Provider localRepoProvider, Provider appBehaviourProvider) {
    return new UpdateShoppingCartItemQuantityPostUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider, appBehaviourProvider);
  }

  public static UpdateShoppingCartItemQuantityPostUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler, LocalRepository localRepo, AppBehaviour appBehaviour) {
    return new UpdateShoppingCartItemQuantityPostUseCase(csApi, apiHandler, localRepo, appBehaviour);
  }

  @Override
  public UpdateShoppingCartItemQuantityPostUseCase get() {
    // All four providers are queried left to right on every call, and the use case is never
    // reused.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalRepository) localRepoProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
