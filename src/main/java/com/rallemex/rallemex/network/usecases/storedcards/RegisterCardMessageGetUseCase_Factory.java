/*
 * Supplies RegisterCardMessageGetUseCase objects. Providers given to create() or the constructor
 * are kept as is, resolved inside get(), and their CSApi and ApiHandler are handed to newInstance
 * to build a new use case each time.
 */
package com.rallemex.rallemex.network.usecases.storedcards;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class RegisterCardMessageGetUseCase_Factory implements Provider<RegisterCardMessageGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public RegisterCardMessageGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public RegisterCardMessageGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static RegisterCardMessageGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new RegisterCardMessageGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Static so callers already holding a CSApi and an ApiHandler can build the use case without any
   * providers.
   */
  public static RegisterCardMessageGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new RegisterCardMessageGetUseCase(csApi, apiHandler);
  }
}
