/*
 * Builds RecommendProductsUseCase for injection from two stored providers. get reads the
 * product-map provider and then the API-handler provider, casts each value and hands both to
 * newInstance, which calls the constructor.
 */
package com.rallemex.rallemex.network.usecases.widget;

import com.rallemex.rallemex.network.usecases.ani.AniProductMapUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class RecommendProductsUseCase_Factory implements Provider {
  private final Provider aniProductMapUseCaseProvider;

  private final Provider apiHandlerProvider;

  public RecommendProductsUseCase_Factory(Provider aniProductMapUseCaseProvider,
      Provider apiHandlerProvider) {
    this.aniProductMapUseCaseProvider = aniProductMapUseCaseProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * A new use case is created on every call. A provider that yields the wrong type fails at its
   * cast with ClassCastException.
   */
  @Override
  public RecommendProductsUseCase get() {
    return newInstance((AniProductMapUseCase) aniProductMapUseCaseProvider.get(),
        (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Static entry that matches the constructor, with the same argument order.
   */
  public static RecommendProductsUseCase_Factory create(
      Provider aniProductMapUseCaseProvider,
      Provider apiHandlerProvider) {
    return new RecommendProductsUseCase_Factory(aniProductMapUseCaseProvider, apiHandlerProvider);
  }

  public static RecommendProductsUseCase newInstance(AniProductMapUseCase aniProductMapUseCase,
      ApiHandler apiHandler) {
    return new RecommendProductsUseCase(aniProductMapUseCase, apiHandler);
  }
}
