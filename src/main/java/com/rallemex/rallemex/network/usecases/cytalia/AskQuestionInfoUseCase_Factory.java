/*
 * Wraps a CSApi provider and an ApiHandler provider so that an AskQuestionInfoUseCase can be built
 * later; get() resolves both and hands them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class AskQuestionInfoUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public AskQuestionInfoUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public AskQuestionInfoUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  /**
   * Equivalent to calling the constructor: it only stores the two providers and calls get() on
   * neither, so no dependency is resolved yet.
   */
  public static AskQuestionInfoUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new AskQuestionInfoUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static AskQuestionInfoUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new AskQuestionInfoUseCase(csApi, apiHandler);
  }
}
