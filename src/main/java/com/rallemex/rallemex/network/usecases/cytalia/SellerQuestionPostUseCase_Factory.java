/*
 * Supplies SellerQuestionPostUseCase objects; get() resolves the CSApi provider and the ApiHandler
 * provider and forwards both values to newInstance, which calls the constructor.
 */
package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SellerQuestionPostUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Both providers are final, so a factory stays bound to the pair it was created with; create()
   * offers the same construction as a static call.
   */
  public SellerQuestionPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public SellerQuestionPostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static SellerQuestionPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new SellerQuestionPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SellerQuestionPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SellerQuestionPostUseCase(csApi, apiHandler);
  }
}
