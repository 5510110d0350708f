/*
 * Supplies EasyRefundUseCase objects, fetching a CSApi and an ApiHandler from its two providers
 * each time get() is called and constructing a new use case from them.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class EasyRefundUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public EasyRefundUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public EasyRefundUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Same as calling the constructor; it stores the providers without calling them, so no
   * dependency is fetched until get().
   */
  public static EasyRefundUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new EasyRefundUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static EasyRefundUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new EasyRefundUseCase(csApi, apiHandler);
  }
}
