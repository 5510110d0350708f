/*
 * Builds BranchCouponsGetUseCase objects from a CSApi and an ApiHandler. Each dependency is held
 * as a provider and resolved only when get() runs, so nothing is fetched when the factory itself
 * is created.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class BranchCouponsGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public BranchCouponsGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static BranchCouponsGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new BranchCouponsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; get() also routes through here.
   */
  public static BranchCouponsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new BranchCouponsGetUseCase(csApi, apiHandler);
  }

  @Override
  public BranchCouponsGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
