/*
 * Builds ThanksGetUseCase instances on demand. get() reads a CSApi and an ApiHandler from two
 * final providers and constructs a new use case through newInstance each time, holding no result
 * between calls.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ThanksGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ThanksGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ThanksGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ThanksGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ThanksGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    // Used both by get() and by any caller already holding both dependencies, so the two paths
    // construct the use case the same way.
    return new ThanksGetUseCase(csApi, apiHandler);
  }

  @Override
  public ThanksGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
