/*
 * Supplies ReviewsDislikeDeleteUseCase instances. The constructor or create stores a CSApi
 * provider and an ApiHandler provider in final fields, and get() resolves both and passes them to
 * newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReviewsDislikeDeleteUseCase_Factory implements Provider<ReviewsDislikeDeleteUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReviewsDislikeDeleteUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReviewsDislikeDeleteUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  /**
   * Only wraps the given providers and calls neither of them. Dependency resolution, and any
   * exception it throws, happens later, inside get().
   */
  public static ReviewsDislikeDeleteUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReviewsDislikeDeleteUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReviewsDislikeDeleteUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReviewsDislikeDeleteUseCase(csApi, apiHandler);
  }
}
