/*
 * Constructs SegmentThanksGetUseCase from a CSApi and an ApiHandler. Both providers are kept in
 * final fields and queried afresh inside get(), which passes the cast results to newInstance.
 * Nothing is memoised, so any reuse must come from the providers.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SegmentThanksGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public SegmentThanksGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Static equivalent of the constructor; it performs no validation and does not call either
   * provider.
   */
  public static SegmentThanksGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new SegmentThanksGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static SegmentThanksGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SegmentThanksGetUseCase(csApi, apiHandler);
  }

  @Override
  public SegmentThanksGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
