package com.rallemex.rallemex.network.usecases.products.segment;

import unnamed.LocalRepository;
import unnamed.Provider;

public final class ProductsSegmentUseCase_Factory implements Provider {
  private final Provider<LocalRepository> localRepoProvider;

  public ProductsSegmentUseCase_Factory(Provider<LocalRepository> localRepoProvider) {
    this.localRepoProvider = localRepoProvider;
  }

  public static ProductsSegmentUseCase_Factory create(Provider<LocalRepository> localRepoProvider) {
    return new ProductsSegmentUseCase_Factory(localRepoProvider);
  }

  /**
   * Builds a ProductsSegmentUseCase around the given LocalRepository. This is the direct path for code
   * that already holds a repository.
   */
  public static ProductsSegmentUseCase newInstance(LocalRepository localRepo) {
    return new ProductsSegmentUseCase(localRepo);
  }

  @Override
  public ProductsSegmentUseCase get() {
    // Reads the LocalRepository provider on every call and returns a new use case each time.
    return newInstance(localRepoProvider.get());
  }
}
