/*
 * Supplies ReviewsGetUseCase instances. Each get() call resolves a CSApi and an ApiHandler from
 * the stored providers and hands them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReviewsGetUseCase_Factory implements Provider<ReviewsGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReviewsGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReviewsGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReviewsGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReviewsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Constructs the use case from values the caller has already resolved, so no provider is touched
   * on this path.
   */
  public static ReviewsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReviewsGetUseCase(csApi, apiHandler);
  }
}
