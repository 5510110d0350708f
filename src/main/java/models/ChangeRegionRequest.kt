package models

/** The body of the region change (ApiService.changeRegion): the product selection request. */
typealias ChangeRegionRequest = app.model6.ProductDetailSelectionRequest
