/*
 * Contract through which the component injects the fields of a ProductDetailCampaignsSheet.
 */
package com.rallemex.rallemex.productdetail.campaigns;

public interface ProductDetailCampaignsSheet_GeneratedInjector {
  void injectProductDetailCampaignsSheet(ProductDetailCampaignsSheet productDetailCampaignsSheet);
}
