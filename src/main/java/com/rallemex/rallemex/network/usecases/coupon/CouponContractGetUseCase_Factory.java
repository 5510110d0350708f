/*
 * Creates CouponContractGetUseCase objects on request, taking the CSApi and ApiHandler they need
 * from two providers fixed at construction time.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CouponContractGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Stores the providers without calling them; they are first used inside get().
   */
  public CouponContractGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CouponContractGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CouponContractGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Same argument order as the use case constructor: CSApi first, then ApiHandler.
   */
  public static CouponContractGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CouponContractGetUseCase(csApi, apiHandler);
  }

  @Override
  public CouponContractGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
