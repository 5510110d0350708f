/*
 * Supplies ReviewsLikePostUseCase instances. It keeps a CSApi provider and an ApiHandler provider
 * in final fields, and get() resolves both and forwards them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReviewsLikePostUseCase_Factory implements Provider<ReviewsLikePostUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReviewsLikePostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReviewsLikePostUseCase get() {
    // Calls csApiProvider first and apiHandlerProvider second. If either throws, the exception
    // leaves get() and no use case is created.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReviewsLikePostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReviewsLikePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReviewsLikePostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReviewsLikePostUseCase(csApi, apiHandler);
  }
}
