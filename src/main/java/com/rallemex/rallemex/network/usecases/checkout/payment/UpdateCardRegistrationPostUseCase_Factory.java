/*
 * Wraps construction of UpdateCardRegistrationPostUseCase behind the raw Provider interface. The
 * two stored providers are resolved only inside get(), so each call may receive different CSApi or
 * ApiHandler objects if the providers return new ones.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class UpdateCardRegistrationPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public UpdateCardRegistrationPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static UpdateCardRegistrationPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new UpdateCardRegistrationPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static UpdateCardRegistrationPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new UpdateCardRegistrationPostUseCase(csApi, apiHandler);
  }

  @Override
  public UpdateCardRegistrationPostUseCase get() {
    // Returns a new use case every time, so a caller that needs one shared instance must keep the
    // result.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
