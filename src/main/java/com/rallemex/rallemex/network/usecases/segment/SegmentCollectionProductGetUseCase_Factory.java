/*
 * Supplies SegmentCollectionProductGetUseCase objects from a single CSApi provider; get() resolves
 * that provider on each call and newInstance wraps the result in a new use case.
 */
package com.rallemex.rallemex.network.usecases.segment;

import com.rallemex.rallemex.network.CSApi;

import unnamed.Provider;

public final class SegmentCollectionProductGetUseCase_Factory implements Provider<SegmentCollectionProductGetUseCase> {
  private final Provider<CSApi> csApiProvider;

  public SegmentCollectionProductGetUseCase_Factory(Provider<CSApi> csApiProvider) {
    this.csApiProvider = csApiProvider;
  }

  @Override
  public SegmentCollectionProductGetUseCase get() {
    return newInstance(csApiProvider.get());
  }

  public static SegmentCollectionProductGetUseCase_Factory create(
      Provider<CSApi> csApiProvider) {
    return new SegmentCollectionProductGetUseCase_Factory(csApiProvider);
  }

  /**
   * Usable without the factory when a CSApi is already at hand; get() routes through here too.
   */
  public static SegmentCollectionProductGetUseCase newInstance(CSApi csApi) {
    return new SegmentCollectionProductGetUseCase(csApi);
  }
}
