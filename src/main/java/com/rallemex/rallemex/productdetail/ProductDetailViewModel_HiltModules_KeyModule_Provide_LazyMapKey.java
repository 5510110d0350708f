/*
 * Holds the same class name string and view-model-typed static field as the binds key holder.
 */
package com.rallemex.rallemex.productdetail;

public final class ProductDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.rallemex.rallemex.productdetail.ProductDetailViewModel";

  static ProductDetailViewModel keepFieldType;
}
