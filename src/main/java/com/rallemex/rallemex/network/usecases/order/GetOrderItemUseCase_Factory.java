/*
 * Supplies GetOrderItemUseCase objects: get() asks each of its two providers for a value, casts
 * them to CSApi and ApiHandler, and constructs the use case.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetOrderItemUseCase_Factory implements Provider {
  /**
   * Both provider fields are final and set once, so the same providers serve every get() for the
   * factory's lifetime.
   */
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public GetOrderItemUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public GetOrderItemUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static GetOrderItemUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new GetOrderItemUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static GetOrderItemUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new GetOrderItemUseCase(csApi, apiHandler);
  }
}
