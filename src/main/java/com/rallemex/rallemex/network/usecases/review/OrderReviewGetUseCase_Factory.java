/*
 * Supplies OrderReviewGetUseCase instances. The constructor or create captures a CSApi provider
 * and an ApiHandler provider, and get() resolves both and hands them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderReviewGetUseCase_Factory implements Provider<OrderReviewGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public OrderReviewGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public OrderReviewGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until the first get().
   * A failure inside either provider therefore shows up at get(), not here.
   */
  public static OrderReviewGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new OrderReviewGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OrderReviewGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderReviewGetUseCase(csApi, apiHandler);
  }
}
