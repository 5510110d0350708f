package com.seltavel.codex.models

/** The same type as the network models' Status. */
typealias Status = com.rallemex.rallemex.network.model.Status
