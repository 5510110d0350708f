/*
 * Wraps two providers, for CSApi and ApiHandler, so that each get() call yields a new
 * AddressDeleteUseCase. create and the constructor only store the providers; dependencies are
 * resolved when get() runs.
 */
package com.rallemex.rallemex.network.usecases.address;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class AddressDeleteUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public AddressDeleteUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static AddressDeleteUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new AddressDeleteUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AddressDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AddressDeleteUseCase(csApi, apiHandler);
  }

  @Override
  public AddressDeleteUseCase get() {
    // Both providers are queried on every call. Whether successive use cases share one CSApi or
    // ApiHandler depends only on what those providers return.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
