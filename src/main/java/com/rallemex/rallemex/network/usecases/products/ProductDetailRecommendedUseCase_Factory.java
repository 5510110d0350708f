/*
 * Creates ProductDetailRecommendedUseCase objects, which depend on an ApiHandler, an AppBehaviour,
 * an AniProductMapUseCase and a ProductDetailAdvertUseCase. Two of these are use cases themselves,
 * so their providers may be factories too; ProductDetailAdvertUseCase_Factory in this package
 * returns exactly the advert type required here. Each get() resolves all four providers in
 * declaration order and returns a new use case.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.network.usecases.ani.AniProductMapUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ProductDetailRecommendedUseCase_Factory implements Provider {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AppBehaviour> appBehaviourProvider;

  private final Provider<AniProductMapUseCase> aniProductMapUseCaseProvider;

  /**
   * Holds the ProductDetailAdvertUseCase provider; if it is a ProductDetailAdvertUseCase_Factory,
   * every get() here also builds a new advert use case.
   */
  private final Provider<ProductDetailAdvertUseCase> advertUseCaseProvider;

  public ProductDetailRecommendedUseCase_Factory(
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AppBehaviour> appBehaviourProvider,
      Provider<AniProductMapUseCase> aniProductMapUseCaseProvider,
      Provider<ProductDetailAdvertUseCase> advertUseCaseProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.appBehaviourProvider = appBehaviourProvider;
    this.aniProductMapUseCaseProvider = aniProductMapUseCaseProvider;
    this.advertUseCaseProvider = advertUseCaseProvider;
  }

  public static ProductDetailRecommendedUseCase_Factory create(
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AppBehaviour> appBehaviourProvider,
      Provider<AniProductMapUseCase> aniProductMapUseCaseProvider,
      Provider<ProductDetailAdvertUseCase> advertUseCaseProvider) {
    return new ProductDetailRecommendedUseCase_Factory(apiHandlerProvider,
        appBehaviourProvider, aniProductMapUseCaseProvider, advertUseCaseProvider);
  }

  public static ProductDetailRecommendedUseCase newInstance(ApiHandler apiHandler,
      AppBehaviour appBehaviour, AniProductMapUseCase aniProductMapUseCase,
      ProductDetailAdvertUseCase advertUseCase) {
    return new ProductDetailRecommendedUseCase(apiHandler, appBehaviour,
        aniProductMapUseCase, advertUseCase);
  }

  /**
   * Resolves the providers left to right, so if an earlier one throws, the later ones are never
   * called.
   */
  @Override
  public ProductDetailRecommendedUseCase get() {
    return newInstance(apiHandlerProvider.get(), appBehaviourProvider.get(),
        aniProductMapUseCaseProvider.get(), advertUseCaseProvider.get());
  }
}
