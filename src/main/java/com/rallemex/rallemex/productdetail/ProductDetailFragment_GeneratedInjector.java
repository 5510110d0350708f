/*
 * Contract that the fragment's component implements so Hilt_ProductDetailFragment.inject can fill
 * a ProductDetailFragment.
 */
package com.rallemex.rallemex.productdetail;

public interface ProductDetailFragment_GeneratedInjector {
  void injectProductDetailFragment(ProductDetailFragment productDetailFragment);
}
