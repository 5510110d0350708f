/*
 * Builds a new CustomerContractUseCase for each get() call from the values of a CSApi provider and
 * an ApiHandler provider. create stands in for the constructor, and newInstance does the actual
 * construction.
 */
package com.rallemex.rallemex.network.usecases.contents;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerContractUseCase_Factory  implements Provider{

  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;


  public CustomerContractUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CustomerContractUseCase get() {
    // The CSApi provider is queried first, then the ApiHandler provider, following Java's
    // left-to-right argument order.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
  public static CustomerContractUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider) {
    return new CustomerContractUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomerContractUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerContractUseCase(csApi, apiHandler);
  }
}
