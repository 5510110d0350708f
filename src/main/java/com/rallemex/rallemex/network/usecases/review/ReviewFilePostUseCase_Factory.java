/*
 * Supplies ReviewFilePostUseCase instances. The two providers are held in final fields, and get()
 * resolves a CSApi and an ApiHandler from them and forwards both to newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReviewFilePostUseCase_Factory implements Provider<ReviewFilePostUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReviewFilePostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReviewFilePostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReviewFilePostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReviewFilePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Needs no factory object: a caller holding a CSApi and an ApiHandler can build the use case
   * directly, without going through any provider.
   */
  public static ReviewFilePostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReviewFilePostUseCase(csApi, apiHandler);
  }
}
