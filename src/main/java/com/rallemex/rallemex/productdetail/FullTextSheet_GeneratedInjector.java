/*
 * Contract for field-injecting a FullTextSheet. Hilt_FullTextSheet.inject casts its component to
 * this type.
 */
package com.rallemex.rallemex.productdetail;

public interface FullTextSheet_GeneratedInjector {
  void injectFullTextSheet(FullTextSheet fullTextSheet);
}
