/*
 * Wires a CSApi and an ApiHandler into a new ReceiverAddressUseCase each time get() runs. The two
 * providers are stored untouched at construction and queried again on every call, so any caching
 * depends on them.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReceiverAddressUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ReceiverAddressUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ReceiverAddressUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ReceiverAddressUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Direct construction path for callers that already own both dependencies; it skips provider
   * lookup and casting.
   */
  public static ReceiverAddressUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReceiverAddressUseCase(csApi, apiHandler);
  }

  @Override
  public ReceiverAddressUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
