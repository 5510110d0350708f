package com.seltavel.codex.models

/** The verification sheet's type, imported under this package too. */
typealias EmailVerificationType = com.rallemex.rallemex.network.model.EmailVerificationType

/** The coupon device request, imported under this package too. */
typealias CouponDeviceRequest = app.model6.CouponDeviceRequest

/** Where a category navigation click led, imported under this package too. */
typealias SegmentCategoryNavigationClickedTo = com.rallemex.shared.managers.model.SegmentCategoryNavigationClickedTo
