/*
 * Builds OrderDetailUseCase2 objects from three dependencies, a CSApi, an ApiHandler and an
 * AppBehaviour, each taken from its own provider when get() runs. newInstance holds the single
 * constructor call, so get() and direct callers build the use case the same way.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderDetailUseCase2_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider appBehaviorProvider;

  public OrderDetailUseCase2_Factory(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviorProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviorProvider = appBehaviorProvider;
  }

  @Override
  public OrderDetailUseCase2 get() {
    // Providers are queried in argument order, CSApi first and AppBehaviour last; each result is
    // cast from Object, so a wrong type throws ClassCastException here.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (AppBehaviour) appBehaviorProvider.get());
  }

  public static OrderDetailUseCase2_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider, Provider appBehaviorProvider) {
    return new OrderDetailUseCase2_Factory(csApiProvider, apiHandlerProvider, appBehaviorProvider);
  }

  public static OrderDetailUseCase2 newInstance(CSApi csApi, ApiHandler apiHandler,
      AppBehaviour appBehaviour) {
    return new OrderDetailUseCase2(csApi, apiHandler, appBehaviour);
  }
}
