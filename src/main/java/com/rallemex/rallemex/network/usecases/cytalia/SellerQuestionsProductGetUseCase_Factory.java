/*
 * Creates SellerQuestionsProductGetUseCase objects by resolving a CSApi provider and an ApiHandler
 * provider and passing the two values to the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SellerQuestionsProductGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public SellerQuestionsProductGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Each call resolves both providers again, CSApi first, and constructs a new use case, so this
   * factory never returns the same object twice.
   */
  @Override
  public SellerQuestionsProductGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static SellerQuestionsProductGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new SellerQuestionsProductGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Usable without a factory instance when both dependencies are already at hand.
   */
  public static SellerQuestionsProductGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SellerQuestionsProductGetUseCase(csApi, apiHandler);
  }
}
