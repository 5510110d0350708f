/*
 * Supplies SytaNexUseCase objects; get() resolves the CSApi and ApiHandler providers stored at
 * construction and passes them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.tune;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SytaNexUseCase_Factory implements Provider<SytaNexUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public SytaNexUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public SytaNexUseCase get() {
    // Both providers are asked on every call, CSApi first, and the result is always a newly
    // constructed use case.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static SytaNexUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new SytaNexUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * The only place the SytaNexUseCase constructor is called in this class.
   */
  public static SytaNexUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SytaNexUseCase(csApi, apiHandler);
  }
}
