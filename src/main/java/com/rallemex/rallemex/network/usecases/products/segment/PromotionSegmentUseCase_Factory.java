package com.rallemex.rallemex.network.usecases.products.segment;

import unnamed.LocalRepository;
import unnamed.Provider;

public final class PromotionSegmentUseCase_Factory implements Provider {
  private final Provider<LocalRepository> localRepoProvider;

  public PromotionSegmentUseCase_Factory(Provider<LocalRepository> localRepoProvider) {
    this.localRepoProvider = localRepoProvider;
  }

  public static PromotionSegmentUseCase_Factory create(Provider<LocalRepository> localRepoProvider) {
    return new PromotionSegmentUseCase_Factory(localRepoProvider);
  }

  /**
   * Builds a PromotionSegmentUseCase around the given LocalRepository. This is the direct path for code
   * that already holds a repository.
   */
  public static PromotionSegmentUseCase newInstance(LocalRepository localRepo) {
    return new PromotionSegmentUseCase(localRepo);
  }

  @Override
  public PromotionSegmentUseCase get() {
    // Reads the LocalRepository provider on every call and returns a new use case each time.
    return newInstance(localRepoProvider.get());
  }
}
