/*
 * Supplies SimilarProductsAndCommentsGetUseCase instances, each built from a
 * RecommendProductsUseCase, a ReviewsGetUseCase and an ApiHandler. The three dependencies arrive
 * as providers stored in final fields by the constructor or by create. get reads all three and
 * passes them to newInstance, which constructs a new use case on each call.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase;
import com.rallemex.rallemex.network.usecases.widget.RecommendProductsUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SimilarProductsAndCommentsGetUseCase_Factory implements Provider {
  private final Provider<RecommendProductsUseCase> recommendProductsUseCaseProvider;

  private final Provider<ReviewsGetUseCase> reviewsGetUseCaseProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public SimilarProductsAndCommentsGetUseCase_Factory(
      Provider<RecommendProductsUseCase> recommendProductsUseCaseProvider,
      Provider<ReviewsGetUseCase> reviewsGetUseCaseProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.recommendProductsUseCaseProvider = recommendProductsUseCaseProvider;
    this.reviewsGetUseCaseProvider = reviewsGetUseCaseProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static SimilarProductsAndCommentsGetUseCase_Factory create(
      Provider<RecommendProductsUseCase> recommendProductsUseCaseProvider,
      Provider<ReviewsGetUseCase> reviewsGetUseCaseProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new SimilarProductsAndCommentsGetUseCase_Factory(recommendProductsUseCaseProvider,
        reviewsGetUseCaseProvider, apiHandlerProvider);
  }

  /**
   * Arguments are passed by position in the order RecommendProductsUseCase, ReviewsGetUseCase,
   * ApiHandler, which matches the use case constructor.
   */
  public static SimilarProductsAndCommentsGetUseCase newInstance(
      RecommendProductsUseCase recommendProductsUseCase, ReviewsGetUseCase reviewsGetUseCase,
      ApiHandler apiHandler) {
    return new SimilarProductsAndCommentsGetUseCase(recommendProductsUseCase, reviewsGetUseCase, apiHandler);
  }

  @Override
  public SimilarProductsAndCommentsGetUseCase get() {
    // Providers are read left to right, so any work the RecommendProductsUseCase provider does
    // runs before the ReviewsGetUseCase and ApiHandler lookups.
    return newInstance(recommendProductsUseCaseProvider.get(), reviewsGetUseCaseProvider.get(), apiHandlerProvider.get());
  }
}
