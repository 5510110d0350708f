/*
 * Assembles CouponPostUseCase objects from four collaborators: a CSApi, an ApiHandler, a
 * VouchersCollectedSegmentUseCase and an AnalyticsManager. The factory stores one provider for
 * each and, when get() is called, resolves them in declaration order and passes the results to
 * newInstance, which constructs the use case.
 */
package com.rallemex.rallemex.network.usecases.coupon;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.Provider;

public final class CouponPostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Supplies the segment use case handed to the use case as its third argument.
   */
  private final Provider<VouchersCollectedSegmentUseCase> vouchersCollectedSegmentUseCaseProvider;

  /**
   * Supplies the AnalyticsManager, the last constructor argument.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CouponPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<VouchersCollectedSegmentUseCase> vouchersCollectedSegmentUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.vouchersCollectedSegmentUseCaseProvider = vouchersCollectedSegmentUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static CouponPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<VouchersCollectedSegmentUseCase> vouchersCollectedSegmentUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CouponPostUseCase_Factory(csApiProvider, apiHandlerProvider, vouchersCollectedSegmentUseCaseProvider, analyticsManagerProvider);
  }

  /**
   * Usable without providers; the four parameters follow the use case constructor's order, so
   * adding a dependency means updating this signature, the fields, the constructor, create and get
   * together.
   */
  public static CouponPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      VouchersCollectedSegmentUseCase vouchersCollectedSegmentUseCase,
      AnalyticsManager analyticsManager) {
    return new CouponPostUseCase(csApi, apiHandler, vouchersCollectedSegmentUseCase, analyticsManager);
  }

  @Override
  public CouponPostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get(), vouchersCollectedSegmentUseCaseProvider.get(), analyticsManagerProvider.get());
  }
}
