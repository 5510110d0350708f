/*
 * Builds ProductGetUseCase objects from five providers: CSApi, ApiHandler, AppBehaviour, one
 * yielding ProductListUseCase and one yielding ProductsRecommendedSuggestGetUseCase. create only
 * stores the providers, and nothing is resolved until get(), which draws each in constructor order
 * and hands the results to newInstance. A single get() can therefore trigger construction well
 * beyond this class, depending on what the use-case providers do.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * The widest factory in this set, with five dependencies. Two of them, ProductListUseCase and
 * ProductsRecommendedSuggestGetUseCase, are use cases themselves.
 */
public final class ProductGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Supplies ProductListUseCase, the third constructor argument, under the name
   * productAdvertUseCase.
   */
  private final Provider<ProductListUseCase> productAdvertUseCaseProvider;

  private final Provider<ProductsRecommendedSuggestGetUseCase> recommendedSuggestGetUseCaseProvider;

  /**
   * AppBehaviour comes last in every signature here, after the two use-case providers, so callers
   * of create must pass it fifth.
   */
  private final Provider<AppBehaviour> appBehaviourProvider;

  public ProductGetUseCase_Factory(
      Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<ProductListUseCase> productAdvertUseCaseProvider,
      Provider<ProductsRecommendedSuggestGetUseCase> recommendedSuggestGetUseCaseProvider,
      Provider<AppBehaviour> appBehaviourProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.productAdvertUseCaseProvider = productAdvertUseCaseProvider;
    this.recommendedSuggestGetUseCaseProvider = recommendedSuggestGetUseCaseProvider;
    this.appBehaviourProvider = appBehaviourProvider;
  }

  public static ProductGetUseCase_Factory create(
      Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<ProductListUseCase> productAdvertUseCaseProvider,
      Provider<ProductsRecommendedSuggestGetUseCase> recommendedSuggestGetUseCaseProvider,
      Provider<AppBehaviour> appBehaviourProvider) {
    return new ProductGetUseCase_Factory(csApiProvider, apiHandlerProvider,
        productAdvertUseCaseProvider, recommendedSuggestGetUseCaseProvider,
        appBehaviourProvider);
  }

  /**
   * Constructs the use case directly from five resolved values; the argument order has to stay in
   * step with create and the constructor.
   */
  public static ProductGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      ProductListUseCase productAdvertUseCase,
      ProductsRecommendedSuggestGetUseCase recommendedSuggestGetUseCase,
      AppBehaviour appBehaviour) {
    return new ProductGetUseCase(csApi, apiHandler, productAdvertUseCase,
        recommendedSuggestGetUseCase, appBehaviour);
  }

  /**
   * Each get() resolves all five providers anew. If productAdvertUseCaseProvider is
   * ProductAdvertUseCase_Factory, every ProductGetUseCase gets its own ProductListUseCase.
   */
  @Override
  public ProductGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get(),
        productAdvertUseCaseProvider.get(), recommendedSuggestGetUseCaseProvider.get(),
        appBehaviourProvider.get());
  }
}
