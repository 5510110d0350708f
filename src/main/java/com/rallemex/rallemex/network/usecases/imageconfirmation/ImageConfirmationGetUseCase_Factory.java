/*
 * Creates ImageConfirmationGetUseCase objects from two stored providers; get() resolves a CSApi
 * and an ApiHandler and forwards them to the constructor through newInstance.
 */
package com.rallemex.rallemex.network.usecases.imageconfirmation;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ImageConfirmationGetUseCase_Factory implements Provider<ImageConfirmationGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * The providers are stored as given without checks, so a null provider is only noticed when
   * get() dereferences it.
   */
  public ImageConfirmationGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ImageConfirmationGetUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ImageConfirmationGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand, bypassing the providers.
   */
  public static ImageConfirmationGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ImageConfirmationGetUseCase(csApi, apiHandler);
  }

  @Override
  public ImageConfirmationGetUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
