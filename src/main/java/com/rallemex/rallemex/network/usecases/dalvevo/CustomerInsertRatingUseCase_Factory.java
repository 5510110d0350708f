/*
 * Creates CustomerInsertRatingUseCase objects from a CSApi and an ApiHandler, each taken from a
 * provider stored at construction; get reads the CSApi provider first, then the ApiHandler one,
 * and passes both to newInstance.
 */
package com.rallemex.rallemex.network.usecases.dalvevo;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerInsertRatingUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * No checks are made on the arguments; a null provider causes a NullPointerException only when
   * get calls it.
   */
  public CustomerInsertRatingUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomerInsertRatingUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CustomerInsertRatingUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomerInsertRatingUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerInsertRatingUseCase(csApi, apiHandler);
  }

  @Override
  public CustomerInsertRatingUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
