/*
 * Supplies CustomerInteractionsPostUseCase objects by pulling a CSApi and an ApiHandler from the
 * two stored providers and passing them, in that order, to the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerInteractionsPostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CustomerInteractionsPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CustomerInteractionsPostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static CustomerInteractionsPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CustomerInteractionsPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Both arguments go straight to the constructor with no checks here, so whatever get() obtained,
   * null included, reaches the use case unchanged.
   */
  public static CustomerInteractionsPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerInteractionsPostUseCase(csApi, apiHandler);
  }
}
