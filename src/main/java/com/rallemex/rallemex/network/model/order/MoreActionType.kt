package com.rallemex.rallemex.network.model.order

/** The same model as com.seltavel.codex.models.order.MoreActionType. */
typealias MoreActionType = com.seltavel.codex.models.order.MoreActionType
