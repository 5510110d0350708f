/*
 * Builds a LorroVoIssueGetUseCase from a CSApi and an ApiHandler, each pulled from a stored
 * provider during get() and passed on through newInstance.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Each get() yields a distinct LorroVoIssueGetUseCase. Sharing one instance is up to whoever
 * holds this factory.
 */
public final class LorroVoIssueGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public LorroVoIssueGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public LorroVoIssueGetUseCase get() {
    // The CSApi provider is called before the ApiHandler provider because Java evaluates arguments
    // left to right; any exception either throws passes straight out of get().
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Wraps the providers without calling them.
   */
  public static LorroVoIssueGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new LorroVoIssueGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static LorroVoIssueGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new LorroVoIssueGetUseCase(csApi, apiHandler);
  }
}
