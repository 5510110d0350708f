/*
 * Builds SafetyInfoSheetViewModel from a product safety-info use case and a SavedStateHandle. get
 * pulls fresh values from both providers on each call and passes them to newInstance.
 */
package com.rallemex.rallemex.productdetail.safetyinfo;

import androidx.lifecycle.SavedStateHandle;

import com.rallemex.rallemex.network.usecases.products.ProductSafetyInfoGetUseCase;

import unnamed.Provider;

public final class SafetyInfoSheetViewModel_Factory implements Provider {
  private final Provider productSafetyInfoGetUseCaseProvider;

  /**
   * Supplies the SavedStateHandle passed to the view model, and get casts its result.
   */
  private final Provider savedStateHandleProvider;

  public SafetyInfoSheetViewModel_Factory(Provider productSafetyInfoGetUseCaseProvider,
      Provider savedStateHandleProvider) {
    this.productSafetyInfoGetUseCaseProvider = productSafetyInfoGetUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SafetyInfoSheetViewModel get() {
    // A provider of the wrong type throws ClassCastException here, not in the constructor.
    return newInstance((ProductSafetyInfoGetUseCase) productSafetyInfoGetUseCaseProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static SafetyInfoSheetViewModel_Factory create(
      Provider productSafetyInfoGetUseCaseProvider,
      Provider savedStateHandleProvider) {
    return new SafetyInfoSheetViewModel_Factory(productSafetyInfoGetUseCaseProvider, savedStateHandleProvider);
  }

  public static SafetyInfoSheetViewModel newInstance(
      ProductSafetyInfoGetUseCase productSafetyInfoGetUseCase, SavedStateHandle savedStateHandle) {
    return new SafetyInfoSheetViewModel(productSafetyInfoGetUseCase, savedStateHandle);
  }
}
