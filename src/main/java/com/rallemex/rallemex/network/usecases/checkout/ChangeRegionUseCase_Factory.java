/*
 * Creates ChangeRegionUseCase objects from a CSApi provider and an ApiHandler provider; get
 * fetches and casts both values and hands them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ChangeRegionUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ChangeRegionUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Equivalent to the constructor; both parameters are raw Provider, so the compiler does not
   * catch two providers passed in the wrong order.
   */
  public static ChangeRegionUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ChangeRegionUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ChangeRegionUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ChangeRegionUseCase(csApi, apiHandler);
  }

  @Override
  public ChangeRegionUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
