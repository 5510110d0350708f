/*
 * Supplies ReviewTagsUseCase instances. On each get() call it resolves a CSApi and an ApiHandler
 * from two stored providers and passes them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReviewTagsUseCase_Factory implements Provider<ReviewTagsUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReviewTagsUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReviewTagsUseCase get() {
    // Queries both providers on every call and builds a new use case each time. Any sharing of the
    // CSApi or ApiHandler comes only from the providers themselves.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReviewTagsUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReviewTagsUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReviewTagsUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReviewTagsUseCase(csApi, apiHandler);
  }
}
