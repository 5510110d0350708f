/*
 * Provides MyReviewsGetUseCase instances, each built from a CSApi and an ApiHandler fetched from
 * the two stored providers at the time get() is called.
 */
package com.rallemex.rallemex.network.usecases.myreviews;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class MyReviewsGetUseCase_Factory implements Provider<MyReviewsGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public MyReviewsGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static MyReviewsGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new MyReviewsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Takes resolved values rather than providers, so it can build the use case outside the provider
   * chain.
   */
  public static MyReviewsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new MyReviewsGetUseCase(csApi, apiHandler);
  }

  @Override
  public MyReviewsGetUseCase get() {
    // Called fresh each time; no instance is kept between calls.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
