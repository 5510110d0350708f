package com.rallemex.rallemex.productdetail;

import unnamed.ViewModelBinding;

public final class ProductDetailViewModel_HiltModules {
  private ProductDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModelBinding binds(ProductDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; nothing passed in or stored changes the result.
     */
    public static boolean provide() {
      return true;
    }
  }
}
