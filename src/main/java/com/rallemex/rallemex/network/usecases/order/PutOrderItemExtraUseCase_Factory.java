/*
 * Produces PutOrderItemExtraUseCase instances by pairing a CSApi provider with an ApiHandler
 * provider. get() pulls one value from each and forwards them, in that order, to newInstance.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PutOrderItemExtraUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public PutOrderItemExtraUseCase_Factory(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static PutOrderItemExtraUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new PutOrderItemExtraUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Calls the constructor directly, so code that already holds a CSApi and an ApiHandler can build
   * the use case without any providers.
   */
  public static PutOrderItemExtraUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new PutOrderItemExtraUseCase(csApi, apiHandler);
  }

  @Override
  public PutOrderItemExtraUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
