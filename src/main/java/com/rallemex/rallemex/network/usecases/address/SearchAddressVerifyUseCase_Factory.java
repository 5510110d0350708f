/*
 * Supplies SearchAddressVerifyUseCase objects by pairing a CSApi and an ApiHandler taken from its
 * two stored providers.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Factory;
import unnamed.Provider;

public final class SearchAddressVerifyUseCase_Factory implements Factory<SearchAddressVerifyUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public SearchAddressVerifyUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Same as the public constructor: it only keeps the two providers and does not call them, so no
   * CSApi or ApiHandler is obtained until get runs.
   */
  public static SearchAddressVerifyUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new SearchAddressVerifyUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SearchAddressVerifyUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SearchAddressVerifyUseCase(csApi, apiHandler);
  }

  @Override
  public SearchAddressVerifyUseCase get() {
    // Each call constructs and returns a distinct use case object.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
