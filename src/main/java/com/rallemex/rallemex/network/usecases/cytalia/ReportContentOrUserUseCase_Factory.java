/*
 * Creates a ReportContentOrUserUseCase when asked, combining a CSApi and an ApiHandler fetched
 * from two provider fields that are set once and never reassigned.
 */
package com.rallemex.rallemex.network.usecases.cytalia;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReportContentOrUserUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ReportContentOrUserUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Resolves the CSApi provider before the ApiHandler provider and builds a new use case each
   * time; the factory keeps no reference to what it returns.
   */
  @Override
  public ReportContentOrUserUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReportContentOrUserUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReportContentOrUserUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReportContentOrUserUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReportContentOrUserUseCase(csApi, apiHandler);
  }
}
