/*
 * Contract for field-injecting a FullSpecSheet. Hilt_FullSpecSheet.inject casts its component to
 * this type.
 */
package com.rallemex.rallemex.productdetail;

public interface FullSpecSheet_GeneratedInjector {
  void injectFullSpecSheet(FullSpecSheet fullSpecSheet);
}
