package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Each get() yields a distinct LorroVoIssueGetUseCase. Sharing one instance is up to whoever
 * holds this factory.
 */
public final class LorroVoIssueGetUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public LorroVoIssueGetUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public LorroVoIssueGetUseCase get() {
    // Throws ClassCastException if either provider returns the wrong type.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static LorroVoIssueGetUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    return new LorroVoIssueGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static LorroVoIssueGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new LorroVoIssueGetUseCase(csApi, apiHandler);
  }
}
