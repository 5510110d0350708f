/*
 * Contract through which the component injects the fields of a SafetyInfoSheet.
 */
package com.rallemex.rallemex.productdetail.safetyinfo;

public interface SafetyInfoSheet_GeneratedInjector {
  void injectSafetyInfoSheet(SafetyInfoSheet safetyInfoSheet);
}
