/*
 * Supplies CreditCardDeleteUseCase objects: the two providers captured at construction are
 * resolved only when get() runs, and the resulting CSApi and ApiHandler go to newInstance.
 */
package com.rallemex.rallemex.network.usecases.storedcards;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CreditCardDeleteUseCase_Factory implements Provider<CreditCardDeleteUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CreditCardDeleteUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CreditCardDeleteUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor; it adds no checks or caching.
   */
  public static CreditCardDeleteUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CreditCardDeleteUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CreditCardDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    // Argument order must match the use case constructor: CSApi first, then ApiHandler.
    return new CreditCardDeleteUseCase(csApi, apiHandler);
  }
}
