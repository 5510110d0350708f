/*
 * Supplies AddressVerifyUseCase objects, each built from a CSApi and an ApiHandler fetched from
 * providers when get() is invoked. The constructor and create only keep the providers, so building
 * the factory itself resolves nothing.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class AddressVerifyUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public AddressVerifyUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AddressVerifyUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new AddressVerifyUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AddressVerifyUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AddressVerifyUseCase(csApi, apiHandler);
  }

  @Override
  public AddressVerifyUseCase get() {
    // Resolution order follows argument order: CSApi, then ApiHandler. A new use case is
    // constructed on every call.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
