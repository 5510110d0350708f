/*
 * Supplies ProductRelationsUseCase instances from a single CSApi provider kept in a final field;
 * get reads that provider and hands the result to newInstance, which builds a new use case on
 * every call.
 */
package com.rallemex.rallemex.network.usecases.products;

import com.rallemex.rallemex.network.CSApi;

import unnamed.Provider;

public final class ProductRelationsUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  public ProductRelationsUseCase_Factory(Provider<CSApi> csApiProvider) {
    this.csApiProvider = csApiProvider;
  }

  public static ProductRelationsUseCase_Factory create(Provider<CSApi> csApiProvider) {
    return new ProductRelationsUseCase_Factory(csApiProvider);
  }

  public static ProductRelationsUseCase newInstance(CSApi csApi) {
    return new ProductRelationsUseCase(csApi);
  }

  @Override
  public ProductRelationsUseCase get() {
    return newInstance(csApiProvider.get());
  }
}
