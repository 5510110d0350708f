/*
 * Hands out a new SalesContractGetUseCase on every get(), built from whatever CSApi and ApiHandler
 * the two providers return at that moment. The providers themselves are stored at construction and
 * never replaced.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SalesContractGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public SalesContractGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static SalesContractGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new SalesContractGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SalesContractGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SalesContractGetUseCase(csApi, apiHandler);
  }

  @Override
  public SalesContractGetUseCase get() {
    // csApiProvider is resolved before apiHandlerProvider because Java evaluates arguments left to
    // right.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
