/*
 * Supplies CouponCollectUseCase objects, wiring a CSApi and an ApiHandler obtained from stored
 * providers into its constructor on demand.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CouponCollectUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CouponCollectUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Only wraps the constructor; it keeps no cache, so two calls give two separate factories.
   */
  public static CouponCollectUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CouponCollectUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CouponCollectUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CouponCollectUseCase(csApi, apiHandler);
  }

  /**
   * The CSApi provider is queried first, since Java evaluates the arguments left to right.
   */
  @Override
  public CouponCollectUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
