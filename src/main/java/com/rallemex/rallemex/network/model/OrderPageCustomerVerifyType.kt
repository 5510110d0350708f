package com.rallemex.rallemex.network.model

/** The same type as com.seltavel.codex.models.OrderPageCustomerVerifyType. */
typealias OrderPageCustomerVerifyType = com.seltavel.codex.models.OrderPageCustomerVerifyType
