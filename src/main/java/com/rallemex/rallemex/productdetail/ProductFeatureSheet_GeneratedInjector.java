/*
 * Declares one method that takes a ProductFeatureSheet and returns nothing.
 */
package com.rallemex.rallemex.productdetail;

public interface ProductFeatureSheet_GeneratedInjector {
  void injectProductFeatureSheet(ProductFeatureSheet productFeatureSheet);
}
