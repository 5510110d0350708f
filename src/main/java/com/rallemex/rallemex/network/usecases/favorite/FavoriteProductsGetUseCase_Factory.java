/*
 * Supplies FavoriteProductsGetUseCase instances by pulling a CSApi, an ApiHandler and an
 * AppBehaviour from three stored providers and handing them to the use case constructor. create
 * and the public constructor are interchangeable ways to set up the factory, and newInstance lets
 * callers that already hold the three values skip the providers.
 */
package com.rallemex.rallemex.network.usecases.favorite;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class FavoriteProductsGetUseCase_Factory implements Provider<FavoriteProductsGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AppBehaviour> appBehaviourProvider;

  public FavoriteProductsGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<AppBehaviour> appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static FavoriteProductsGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<AppBehaviour> appBehaviourProvider) {
    return new FavoriteProductsGetUseCase_Factory(csApiProvider, apiHandlerProvider, appBehaviourProvider);
  }

  /**
   * Argument order here is CSApi, ApiHandler, AppBehaviour, and it must match the use case
   * constructor.
   */
  public static FavoriteProductsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new FavoriteProductsGetUseCase(csApi, apiHandler, appBehaviour);
  }

  @Override
  public FavoriteProductsGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get(), appBehaviourProvider.get());
  }
}
