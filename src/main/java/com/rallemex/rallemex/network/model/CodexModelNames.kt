package com.rallemex.rallemex.network.model

/*
 * Models that the code imports from this package but that stand in com.seltavel.codex.models:
 * one class each, under both names.
 */

typealias ContentTemplateType = com.seltavel.codex.models.ContentTemplateType

typealias OrderCodeType = com.seltavel.codex.models.OrderCodeType

typealias PhoneConfirmationData = com.seltavel.codex.models.PhoneConfirmationData

typealias VerifyType = com.seltavel.codex.models.VerifyType

typealias ProductsSheetModel = com.seltavel.codex.models.ProductsSheetModel

typealias MyReviewsResponseModel = app.model6.ReviewsResponse
