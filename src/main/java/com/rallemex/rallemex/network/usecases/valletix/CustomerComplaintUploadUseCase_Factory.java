/*
 * Builds CustomerComplaintUploadUseCase objects from two held providers, resolving a CSApi and an
 * ApiHandler on each get() call and handing them to the constructor.
 */
package com.rallemex.rallemex.network.usecases.valletix;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerComplaintUploadUseCase_Factory implements Provider<CustomerComplaintUploadUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * No null checks are made on the providers; a null one fails only later, when get() calls it.
   */
  public CustomerComplaintUploadUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomerComplaintUploadUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new CustomerComplaintUploadUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomerComplaintUploadUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CustomerComplaintUploadUseCase(csApi, apiHandler);
  }

  @Override
  public CustomerComplaintUploadUseCase get() {
    // Returns a distinct use case per call, since neither this factory nor newInstance keeps a
    // reference to what it builds.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
