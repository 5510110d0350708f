/*
 * Supplies ReviewsReportPutUseCase instances. The constructor or create captures a CSApi provider
 * and an ApiHandler provider, and each get() resolves both and passes them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReviewsReportPutUseCase_Factory implements Provider<ReviewsReportPutUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Providers are stored without a null check. A null provider surfaces as a NullPointerException
   * only once get() tries to resolve from it.
   */
  public ReviewsReportPutUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReviewsReportPutUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReviewsReportPutUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReviewsReportPutUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReviewsReportPutUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReviewsReportPutUseCase(csApi, apiHandler);
  }
}
