/*
 * Produces SellerQuestionsGetUseCase objects from a CSApi provider and an ApiHandler provider kept
 * in final fields, and resolves them only inside get().
 */
package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SellerQuestionsGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public SellerQuestionsGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Arguments are evaluated left to right, so the CSApi is obtained before the ApiHandler; a new
   * use case object is created on every call.
   */
  @Override
  public SellerQuestionsGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static SellerQuestionsGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new SellerQuestionsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SellerQuestionsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SellerQuestionsGetUseCase(csApi, apiHandler);
  }
}
