/*
 * Creates ArSendSmsPinUseCase instances on demand from a CSApi provider and an ApiHandler
 * provider; create() and the constructor both only store the two providers.
 */
package com.rallemex.rallemex.network.usecases.ar;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ArSendSmsPinUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ArSendSmsPinUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Each call yields a fresh use case; the CSApi is fetched before the ApiHandler, and nothing
   * from earlier calls is kept in this factory.
   */
  @Override
  public ArSendSmsPinUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ArSendSmsPinUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ArSendSmsPinUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ArSendSmsPinUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ArSendSmsPinUseCase(csApi, apiHandler);
  }
}
