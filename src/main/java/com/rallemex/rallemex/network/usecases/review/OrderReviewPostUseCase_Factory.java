/*
 * Supplies OrderReviewPostUseCase instances. Each time get() runs, it takes a CSApi and an
 * ApiHandler from two stored providers and passes them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderReviewPostUseCase_Factory implements Provider<OrderReviewPostUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public OrderReviewPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public OrderReviewPostUseCase get() {
    // Resolves csApiProvider before apiHandlerProvider. If either provider throws, the exception
    // propagates out of get() and no use case is constructed.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static OrderReviewPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new OrderReviewPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OrderReviewPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderReviewPostUseCase(csApi, apiHandler);
  }
}
