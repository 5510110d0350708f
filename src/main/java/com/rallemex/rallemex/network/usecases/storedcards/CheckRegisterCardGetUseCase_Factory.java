/*
 * Supplies CheckRegisterCardGetUseCase objects by resolving a CSApi provider and an ApiHandler
 * provider inside get() and handing both to newInstance. The type built here is also what
 * SaveCardPostUseCase_Factory takes through its third provider, so changes to this constructor's
 * needs ripple there.
 */
package com.rallemex.rallemex.network.usecases.storedcards;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CheckRegisterCardGetUseCase_Factory implements Provider<CheckRegisterCardGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CheckRegisterCardGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CheckRegisterCardGetUseCase get() {
    // The CSApi provider is asked before the ApiHandler provider, and each call returns a distinct
    // object.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static CheckRegisterCardGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CheckRegisterCardGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CheckRegisterCardGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CheckRegisterCardGetUseCase(csApi, apiHandler);
  }
}
