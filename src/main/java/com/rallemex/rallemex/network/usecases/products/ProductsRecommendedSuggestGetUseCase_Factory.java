/*
 * Supplies ProductsRecommendedSuggestGetUseCase instances, which take an ApiHandler and another
 * use case, AniKeywordMapUseCase, in place of a CSApi. Both arrive as providers kept in final
 * fields. get reads them and newInstance constructs the result, so a new suggest use case is built
 * on each call.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.usecases.ani.AniKeywordMapUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductsRecommendedSuggestGetUseCase_Factory implements Provider {
  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Whether get receives a shared or a new AniKeywordMapUseCase depends on this provider, not on
   * this factory.
   */
  private final Provider<AniKeywordMapUseCase> aniKeywordMapUseCaseProvider;

  public ProductsRecommendedSuggestGetUseCase_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<AniKeywordMapUseCase> aniKeywordMapUseCaseProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.aniKeywordMapUseCaseProvider = aniKeywordMapUseCaseProvider;
  }

  public static ProductsRecommendedSuggestGetUseCase_Factory create(
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AniKeywordMapUseCase> aniKeywordMapUseCaseProvider) {
    return new ProductsRecommendedSuggestGetUseCase_Factory(apiHandlerProvider,
        aniKeywordMapUseCaseProvider);
  }

  public static ProductsRecommendedSuggestGetUseCase newInstance(ApiHandler apiHandler,
      AniKeywordMapUseCase aniKeywordMapUseCase) {
    return new ProductsRecommendedSuggestGetUseCase(apiHandler, aniKeywordMapUseCase);
  }

  @Override
  public ProductsRecommendedSuggestGetUseCase get() {
    return newInstance(apiHandlerProvider.get(), aniKeywordMapUseCaseProvider.get());
  }
}
