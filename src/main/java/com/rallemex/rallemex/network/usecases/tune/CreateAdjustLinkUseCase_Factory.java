/*
 * Supplies CreateAdjustLinkUseCase objects: get() resolves the stored CSApi and ApiHandler
 * providers and passes the pair to newInstance, which constructs a new use case each time.
 */
package com.rallemex.rallemex.network.usecases.tune;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CreateAdjustLinkUseCase_Factory implements Provider<CreateAdjustLinkUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Keeps both providers unresolved; nothing is fetched until get() is called.
   */
  public CreateAdjustLinkUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public CreateAdjustLinkUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static CreateAdjustLinkUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CreateAdjustLinkUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Takes ready instances, so it can be used apart from the provider path.
   */
  public static CreateAdjustLinkUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CreateAdjustLinkUseCase(csApi, apiHandler);
  }
}
