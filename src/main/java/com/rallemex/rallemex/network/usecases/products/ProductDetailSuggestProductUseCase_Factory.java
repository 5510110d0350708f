/*
 * Builds ProductDetailSuggestProductUseCase objects from two providers, one yielding an
 * AniProductMapUseCase and one an ApiHandler; it needs no CSApi. The constructor, create and
 * newInstance all take the map use case first, and get() resolves both and constructs a new
 * instance per call.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.usecases.ani.AniProductMapUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductDetailSuggestProductUseCase_Factory implements Provider {
  /**
   * Supplies another use case rather than a plain service, so whether it returns a shared or a
   * fresh object decides whether the instances built here share one AniProductMapUseCase.
   */
  private final Provider<AniProductMapUseCase> aniProductMapUseCaseProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ProductDetailSuggestProductUseCase_Factory(
      Provider<AniProductMapUseCase> aniProductMapUseCaseProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.aniProductMapUseCaseProvider = aniProductMapUseCaseProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ProductDetailSuggestProductUseCase_Factory create(
      Provider<AniProductMapUseCase> aniProductMapUseCaseProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ProductDetailSuggestProductUseCase_Factory(aniProductMapUseCaseProvider,
        apiHandlerProvider);
  }

  public static ProductDetailSuggestProductUseCase newInstance(
      AniProductMapUseCase aniProductMapUseCase, ApiHandler apiHandler) {
    return new ProductDetailSuggestProductUseCase(aniProductMapUseCase, apiHandler);
  }

  @Override
  public ProductDetailSuggestProductUseCase get() {
    return newInstance(aniProductMapUseCaseProvider.get(), apiHandlerProvider.get());
  }
}
