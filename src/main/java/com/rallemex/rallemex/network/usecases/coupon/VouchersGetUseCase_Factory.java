/*
 * Builds VouchersGetUseCase objects on demand by passing a CSApi and an ApiHandler, taken from the
 * two stored providers, to the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class VouchersGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Only stores the providers; neither is called until get().
   */
  public VouchersGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static VouchersGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new VouchersGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Lets a caller construct the use case from dependencies it already holds.
   */
  public static VouchersGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new VouchersGetUseCase(csApi, apiHandler);
  }

  @Override
  public VouchersGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
