/*
 * Holds the view model's fully qualified class name as a static string, beside a static field of
 * that type.
 */
package com.rallemex.rallemex.productdetail;

public final class ProductDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.rallemex.rallemex.productdetail.ProductDetailViewModel";

  static ProductDetailViewModel keepFieldType;
}
