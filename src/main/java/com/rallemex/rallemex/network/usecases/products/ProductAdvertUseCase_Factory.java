/*
 * Builds ProductAdvertUseCase objects from a single CSApi provider. Unlike most factories here it
 * needs no ApiHandler, so get() resolves only that one provider and passes its value to
 * newInstance, returning a new use case on every call.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;

import unnamed.Provider;

public final class ProductAdvertUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  public ProductAdvertUseCase_Factory(Provider<CSApi> csApiProvider) {
    this.csApiProvider = csApiProvider;
  }

  public static ProductAdvertUseCase_Factory create(Provider<CSApi> csApiProvider) {
    return new ProductAdvertUseCase_Factory(csApiProvider);
  }

  public static ProductAdvertUseCase newInstance(CSApi csApi) {
    return new ProductAdvertUseCase(csApi);
  }

  @Override
  public ProductAdvertUseCase get() {
    return newInstance(csApiProvider.get());
  }
}
