/*
 * Supplies SaveCardPostUseCase objects, which need a CSApi, an ApiHandler and a
 * CheckRegisterCardGetUseCase. get() resolves all three providers in that order and passes the
 * results to newInstance. The factory itself holds no CheckRegisterCardGetUseCase; it obtains one
 * from the provider on every call.
 */
package com.rallemex.rallemex.network.usecases.storedcards;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SaveCardPostUseCase_Factory implements Provider<SaveCardPostUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Unlike the other two fields this yields another use case, not an API object; the factory
   * depends on it only through this provider.
   */
  private final Provider<CheckRegisterCardGetUseCase> checkRegisterCardGetUseCaseProvider;

  public SaveCardPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<CheckRegisterCardGetUseCase> checkRegisterCardGetUseCaseProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.checkRegisterCardGetUseCaseProvider = checkRegisterCardGetUseCaseProvider;
  }

  @Override
  public SaveCardPostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get(), checkRegisterCardGetUseCaseProvider.get());
  }

  public static SaveCardPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<CheckRegisterCardGetUseCase> checkRegisterCardGetUseCaseProvider) {
    return new SaveCardPostUseCase_Factory(csApiProvider, apiHandlerProvider, checkRegisterCardGetUseCaseProvider);
  }

  public static SaveCardPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      CheckRegisterCardGetUseCase checkRegisterCardGetUseCase) {
    return new SaveCardPostUseCase(csApi, apiHandler, checkRegisterCardGetUseCase);
  }
}
