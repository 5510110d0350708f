/*
 * Supplies CreditCardGetUseCase objects, creating a new one on every get() call from whatever
 * CSApi and ApiHandler the stored providers return at that moment.
 */
package com.rallemex.rallemex.network.usecases.storedcards;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CreditCardGetUseCase_Factory implements Provider<CreditCardGetUseCase> {
  /**
   * Held unresolved so the CSApi is fetched per get() call rather than once when the factory is
   * built.
   */
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CreditCardGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CreditCardGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static CreditCardGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CreditCardGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Also callable directly with ready instances, bypassing the providers.
   */
  public static CreditCardGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CreditCardGetUseCase(csApi, apiHandler);
  }
}
