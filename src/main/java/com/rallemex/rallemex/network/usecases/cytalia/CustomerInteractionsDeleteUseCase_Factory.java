/*
 * Produces CustomerInteractionsDeleteUseCase objects from a CSApi and an ApiHandler, each obtained
 * from its own provider field when get() runs, not at construction.
 */
package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerInteractionsDeleteUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CustomerInteractionsDeleteUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * The override narrows the return type to the use case while the class implements the raw
   * Provider type; every call constructs a separate instance.
   */
  @Override
  public CustomerInteractionsDeleteUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static CustomerInteractionsDeleteUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CustomerInteractionsDeleteUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomerInteractionsDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerInteractionsDeleteUseCase(csApi, apiHandler);
  }
}
