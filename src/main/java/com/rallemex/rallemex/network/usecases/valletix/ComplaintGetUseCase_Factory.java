/*
 * Provides ComplaintGetUseCase instances from a CSApi provider and an ApiHandler provider; get()
 * resolves both and passes them positionally to the constructor through newInstance.
 */
package com.rallemex.rallemex.network.usecases.valletix;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ComplaintGetUseCase_Factory implements Provider<ComplaintGetUseCase> {
  /**
   * Both provider fields are final and set once in the constructor, so the sources of the
   * dependencies stay fixed for the life of this factory.
   */
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ComplaintGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ComplaintGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ComplaintGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ComplaintGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ComplaintGetUseCase(csApi, apiHandler);
  }

  @Override
  public ComplaintGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
