/*
 * Produces CouponBySectionGetUseCase instances by pulling a CSApi and an ApiHandler from its two
 * providers at each get() call; the static helpers let callers build the factory or the use case
 * without going through that instance.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CouponBySectionGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CouponBySectionGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CouponBySectionGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CouponBySectionGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CouponBySectionGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CouponBySectionGetUseCase(csApi, apiHandler);
  }

  /**
   * Calls newInstance, so each call constructs a new use case even if the providers hand back the
   * same dependencies.
   */
  @Override
  public CouponBySectionGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
