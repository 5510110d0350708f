/*
 * Supplies InstallmentCalculateGetUseCase instances through the raw Provider interface. It holds a
 * CSApi provider and an ApiHandler provider and combines their values in get().
 */
package com.rallemex.rallemex.network.usecases.checkout.payment;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class InstallmentCalculateGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public InstallmentCalculateGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static InstallmentCalculateGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new InstallmentCalculateGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Takes dependencies that are already resolved and skips the providers, so a caller that holds a
   * CSApi and an ApiHandler can build the use case directly.
   */
  public static InstallmentCalculateGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new InstallmentCalculateGetUseCase(csApi, apiHandler);
  }

  @Override
  public InstallmentCalculateGetUseCase get() {
    // Arguments are evaluated left to right, so csApiProvider is called before apiHandlerProvider.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
