/*
 * Creates a ReceiverAddressPostUseCase on each get() call, resolving CSApi and then ApiHandler
 * from the two providers. Neither create() nor the constructor touches those providers.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReceiverAddressPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * There is no null check here: a null provider is stored as is and throws NullPointerException
   * only when get() dereferences it.
   */
  public ReceiverAddressPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ReceiverAddressPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ReceiverAddressPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReceiverAddressPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReceiverAddressPostUseCase(csApi, apiHandler);
  }

  @Override
  public ReceiverAddressPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
