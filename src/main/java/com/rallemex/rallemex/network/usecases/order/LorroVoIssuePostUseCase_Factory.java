package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Builds LorroVoIssuePostUseCase afresh on every get(), from whatever the two providers
 * return at that moment.
 */
public final class LorroVoIssuePostUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public LorroVoIssuePostUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public LorroVoIssuePostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static LorroVoIssuePostUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    return new LorroVoIssuePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static LorroVoIssuePostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    // Serves callers that already hold a CSApi and an ApiHandler and need no provider.
    return new LorroVoIssuePostUseCase(csApi, apiHandler);
  }
}
