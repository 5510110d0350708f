package com.rallemex.rallemex.network.usecases.products.segment;

import unnamed.LocalRepo;
import unnamed.Provider;

public final class ProductsSegmentUseCase_Factory implements Provider {
  private final Provider<LocalRepo> localRepoProvider;

  public ProductsSegmentUseCase_Factory(Provider<LocalRepo> localRepoProvider) {
    this.localRepoProvider = localRepoProvider;
  }

  public static ProductsSegmentUseCase_Factory create(Provider<LocalRepo> localRepoProvider) {
    return new ProductsSegmentUseCase_Factory(localRepoProvider);
  }

  /**
   * Builds a ProductsSegmentUseCase around the given LocalRepo. This is the direct path for code
   * that already holds a repository.
   */
  public static ProductsSegmentUseCase newInstance(LocalRepo localRepo) {
    return new ProductsSegmentUseCase(localRepo);
  }

  @Override
  public ProductsSegmentUseCase get() {
    // Reads the LocalRepo provider on every call and returns a new use case each time.
    return newInstance(localRepoProvider.get());
  }
}
