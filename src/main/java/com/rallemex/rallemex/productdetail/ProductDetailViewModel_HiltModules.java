/*
 * Groups two holder classes around ProductDetailViewModel: one exposes it as a ViewModel, the
 * other supplies a constant true.
 */
package com.rallemex.rallemex.productdetail;

import androidx.lifecycle.ViewModel;

public final class ProductDetailViewModel_HiltModules {
  private ProductDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProductDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
