package com.seltavel.codex.models

/** The same type as the network models' OrderItemButton. */
typealias OrderItemButton = com.rallemex.rallemex.network.model.OrderItemButton
