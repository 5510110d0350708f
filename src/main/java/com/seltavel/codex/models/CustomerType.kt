package com.seltavel.codex.models

/** The same type as the network models' CustomerType. */
typealias CustomerType = com.rallemex.rallemex.network.model.CustomerType
