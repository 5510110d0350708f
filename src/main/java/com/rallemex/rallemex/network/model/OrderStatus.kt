package com.rallemex.rallemex.network.model

/** The same type as com.seltavel.codex.models.OrderStatus. */
typealias OrderStatus = com.seltavel.codex.models.OrderStatus
