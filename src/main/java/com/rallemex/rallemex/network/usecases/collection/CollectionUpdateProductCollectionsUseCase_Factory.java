/*
 * Produces a new CollectionUpdateProductCollectionsUseCase on each get() call, built on a
 * CollectionGetUseCase taken from the single stored provider. Unlike the other factories here, it
 * needs no CSApi or ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.collection;

import unnamed.Provider;

public final class CollectionUpdateProductCollectionsUseCase_Factory  implements Provider{

  private final Provider collectionGetUseCaseProvider;

  public CollectionUpdateProductCollectionsUseCase_Factory(
      Provider collectionGetUseCaseProvider) {
    this.collectionGetUseCaseProvider = collectionGetUseCaseProvider;
  }

  @Override
  public CollectionUpdateProductCollectionsUseCase get() {
    // Because of the cast, a provider yielding anything but a CollectionGetUseCase throws
    // ClassCastException at this point rather than when the factory is constructed.
    return newInstance((CollectionGetUseCase) collectionGetUseCaseProvider.get());
  }
  public static CollectionUpdateProductCollectionsUseCase_Factory create(
      Provider collectionGetUseCaseProvider) {
    return new CollectionUpdateProductCollectionsUseCase_Factory(collectionGetUseCaseProvider);
  }

  public static CollectionUpdateProductCollectionsUseCase newInstance(
      CollectionGetUseCase collectionGetUseCase) {
    return new CollectionUpdateProductCollectionsUseCase(collectionGetUseCase);
  }
}
