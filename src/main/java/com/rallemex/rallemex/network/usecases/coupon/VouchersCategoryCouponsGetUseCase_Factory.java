/*
 * Supplies VouchersCategoryCouponsGetUseCase instances built from a CSApi and an ApiHandler, which
 * it keeps behind two providers and resolves at each get() call rather than at factory creation.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class VouchersCategoryCouponsGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public VouchersCategoryCouponsGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Static alternative to the constructor; it returns a new factory each time.
   */
  public static VouchersCategoryCouponsGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new VouchersCategoryCouponsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static VouchersCategoryCouponsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new VouchersCategoryCouponsGetUseCase(csApi, apiHandler);
  }

  /**
   * Each call goes through newInstance and so constructs a separate use case object.
   */
  @Override
  public VouchersCategoryCouponsGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
