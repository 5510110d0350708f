/*
 * Assembles RemoveShoppingCartPostUseCase from four dependencies: CSApi, ApiHandler, a
 * LocalRepository and an AppBehaviour. The constructor and create() only store the four providers.
 * Each get() queries them in that order, casts the results and builds a new use case through
 * newInstance.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

public final class RemoveShoppingCartPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localRepoProvider;

  private final Provider appBehaviourProvider;

  /**
   * Parameter order is fixed as csApi, apiHandler, localRepo, appBehaviour. All four are raw
   * Providers, so passing them in another order still compiles.
   */
  public RemoveShoppingCartPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localRepoProvider = localRepoProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static RemoveShoppingCartPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider appBehaviourProvider) {
    return new RemoveShoppingCartPostUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider, appBehaviourProvider);
  }

  public static RemoveShoppingCartPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalRepository localRepo, AppBehaviour appBehaviour) {
    return new RemoveShoppingCartPostUseCase(csApi, apiHandler, localRepo, appBehaviour);
  }

  @Override
  public RemoveShoppingCartPostUseCase get() {
    // A provider that supplies the wrong type fails here with ClassCastException, before any use
    // case exists.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalRepository) localRepoProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
