package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.LocalRepository;
import unnamed.Provider;

/**
 * Builds UpdateShoppingCartPostUseCase from four dependencies. The constructor does no work beyond
 * storing providers.
 */
public final class UpdateShoppingCartPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider localRepoProvider;

  private final Provider appBehaviourProvider;

  public UpdateShoppingCartPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.localRepoProvider = localRepoProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static UpdateShoppingCartPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider localRepoProvider,
      Provider appBehaviourProvider) {
    return new UpdateShoppingCartPostUseCase_Factory(csApiProvider, apiHandlerProvider, localRepoProvider, appBehaviourProvider);
  }

  /**
   * Serves callers that already hold all four dependencies. get() delegates here, so both paths
   * construct the use case the same way.
   */
  public static UpdateShoppingCartPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      LocalRepository localRepo, AppBehaviour appBehaviour) {
    return new UpdateShoppingCartPostUseCase(csApi, apiHandler, localRepo, appBehaviour);
  }

  @Override
  public UpdateShoppingCartPostUseCase get() {
    // The four unchecked casts run in a fixed order, so a mismatched provider surfaces as
    // ClassCastException at get(), not earlier.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (LocalRepository) localRepoProvider.get(), (AppBehaviour) appBehaviourProvider.get());
  }
}
