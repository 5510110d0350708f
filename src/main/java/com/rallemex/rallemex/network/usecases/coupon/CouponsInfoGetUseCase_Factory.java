/*
 * Produces CouponsInfoGetUseCase objects, each built from a CSApi and an ApiHandler that are drawn
 * from stored providers at the moment get() is called.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CouponsInfoGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CouponsInfoGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Plain wrapper around the constructor, with no caching of factories.
   */
  public static CouponsInfoGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CouponsInfoGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CouponsInfoGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CouponsInfoGetUseCase(csApi, apiHandler);
  }

  /**
   * Delegates to newInstance, so a new use case is built on every call.
   */
  @Override
  public CouponsInfoGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
