/*
 * Builds CouponInfoAndAudienceGetUseCase from two other coupon use cases plus an ApiHandler,
 * rather than from a CSApi directly. Each dependency sits behind its own provider, and get()
 * resolves all three in turn and hands them to newInstance, which calls the constructor.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CouponInfoAndAudienceGetUseCase_Factory implements Provider {
  private final Provider<CouponsInfoGetUseCase> couponsInfoGetUseCaseProvider;

  private final Provider<CouponBySectionGetUseCase> couponBySectionGetUseCaseProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CouponInfoAndAudienceGetUseCase_Factory(
      Provider<CouponsInfoGetUseCase> couponsInfoGetUseCaseProvider,
      Provider<CouponBySectionGetUseCase> couponBySectionGetUseCaseProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.couponsInfoGetUseCaseProvider = couponsInfoGetUseCaseProvider;
    this.couponBySectionGetUseCaseProvider = couponBySectionGetUseCaseProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CouponInfoAndAudienceGetUseCase_Factory create(
      Provider<CouponsInfoGetUseCase> couponsInfoGetUseCaseProvider,
      Provider<CouponBySectionGetUseCase> couponBySectionGetUseCaseProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CouponInfoAndAudienceGetUseCase_Factory(couponsInfoGetUseCaseProvider, couponBySectionGetUseCaseProvider, apiHandlerProvider);
  }

  /**
   * Takes the info use case, the section use case and the ApiHandler in the constructor's order.
   */
  public static CouponInfoAndAudienceGetUseCase newInstance(
      CouponsInfoGetUseCase couponsInfoGetUseCase,
      CouponBySectionGetUseCase couponBySectionGetUseCase, ApiHandler apiHandler) {
    return new CouponInfoAndAudienceGetUseCase(couponsInfoGetUseCase, couponBySectionGetUseCase, apiHandler);
  }

  /**
   * Resolves the providers left to right, info, then section, then handler, so any work they do on
   * resolution happens in that order; a new use case is returned on every call.
   */
  @Override
  public CouponInfoAndAudienceGetUseCase get() {
    return newInstance(couponsInfoGetUseCaseProvider.get(), couponBySectionGetUseCaseProvider.get(), apiHandlerProvider.get());
  }
}
