/*
 * Supplies CustomerInsertMessageUseCase objects. The factory holds a CSApi provider and an
 * ApiHandler provider; get resolves them, casts the results and builds the use case through
 * newInstance, which callers may also call with dependencies they already have.
 */
package com.rallemex.rallemex.network.usecases.dalvevo;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerInsertMessageUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CustomerInsertMessageUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomerInsertMessageUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CustomerInsertMessageUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomerInsertMessageUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerInsertMessageUseCase(csApi, apiHandler);
  }

  @Override
  public CustomerInsertMessageUseCase get() {
    // The casts do the type checking that raw Provider lacks, so a wrongly bound provider fails
    // here with ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
