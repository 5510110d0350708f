/*
 * Supplies ProductDetailGetUseCase objects, which need three dependencies: a CSApi, an ApiHandler
 * and an AnalyticsManager. The factory stores a provider for each. Every get() resolves all three
 * in that order and passes them to newInstance, so each call yields a new use case.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.Provider;

public final class ProductDetailGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ProductDetailGetUseCase_Factory(
      Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static ProductDetailGetUseCase_Factory create(
      Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ProductDetailGetUseCase_Factory(
        csApiProvider, apiHandlerProvider, analyticsManagerProvider);
  }

  /**
   * Builds the use case directly from already-resolved values in the order CSApi, ApiHandler,
   * AnalyticsManager; get() is its only caller in this class.
   */
  public static ProductDetailGetUseCase newInstance(
      CSApi csApi, ApiHandler apiHandler, AnalyticsManager analyticsManager) {
    return new ProductDetailGetUseCase(csApi, apiHandler, analyticsManager);
  }

  @Override
  public ProductDetailGetUseCase get() {
    return newInstance(
        csApiProvider.get(), apiHandlerProvider.get(), analyticsManagerProvider.get());
  }
}
