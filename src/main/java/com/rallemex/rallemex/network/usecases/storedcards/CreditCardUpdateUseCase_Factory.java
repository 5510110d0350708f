/*
 * Supplies CreditCardUpdateUseCase objects; get() resolves the CSApi provider and then the
 * ApiHandler provider and passes both to newInstance, which constructs the use case.
 */
package com.rallemex.rallemex.network.usecases.storedcards;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CreditCardUpdateUseCase_Factory implements Provider<CreditCardUpdateUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Only stores the providers; neither is called until get(), so building the factory does not
   * touch them.
   */
  public CreditCardUpdateUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CreditCardUpdateUseCase get() {
    // Returns a new instance on each call.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static CreditCardUpdateUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CreditCardUpdateUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CreditCardUpdateUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CreditCardUpdateUseCase(csApi, apiHandler);
  }
}
