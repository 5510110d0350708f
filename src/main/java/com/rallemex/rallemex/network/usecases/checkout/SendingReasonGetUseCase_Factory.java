/*
 * Produces SendingReasonGetUseCase instances from a CSApi provider and an ApiHandler provider. get
 * fetches one value from each, casts them and hands them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;
import unnamed.Factory;

public final class SendingReasonGetUseCase_Factory implements Factory {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public SendingReasonGetUseCase_Factory(Provider csApiProvider, Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Same as calling the constructor; it stores the providers without calling them.
   */
  public static SendingReasonGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new SendingReasonGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SendingReasonGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SendingReasonGetUseCase(csApi, apiHandler);
  }

  @Override
  public SendingReasonGetUseCase get() {
    // The raw provider results are cast here, so a mismatched provider shows up as
    // ClassCastException on this call rather than when the factory is created.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
