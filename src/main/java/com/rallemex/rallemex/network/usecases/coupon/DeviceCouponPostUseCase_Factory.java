/*
 * Creates DeviceCouponPostUseCase objects lazily: the CSApi and ApiHandler providers given to the
 * constructor are only asked for values when get() runs.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class DeviceCouponPostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public DeviceCouponPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static DeviceCouponPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new DeviceCouponPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Direct construction path for callers that already have both dependencies; get() uses it as
   * well.
   */
  public static DeviceCouponPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new DeviceCouponPostUseCase(csApi, apiHandler);
  }

  /**
   * CSApi is fetched before ApiHandler because arguments are evaluated left to right.
   */
  @Override
  public DeviceCouponPostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
