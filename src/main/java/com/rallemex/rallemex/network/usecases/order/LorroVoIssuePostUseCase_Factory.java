/*
 * Provides LorroVoIssuePostUseCase objects by combining a CSApi and an ApiHandler through
 * newInstance, the single place that calls the use case's constructor.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Builds LorroVoIssuePostUseCase afresh on every get(), from whatever the two providers
 * return at that moment.
 */
public final class LorroVoIssuePostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public LorroVoIssuePostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public LorroVoIssuePostUseCase get() {
    // Both results are cast from Object; a provider supplying some other type makes this call
    // throw ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static LorroVoIssuePostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new LorroVoIssuePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Usable without any provider when both dependencies are already at hand.
   */
  public static LorroVoIssuePostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new LorroVoIssuePostUseCase(csApi, apiHandler);
  }
}
