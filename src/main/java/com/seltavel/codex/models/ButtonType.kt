package com.seltavel.codex.models

/** The same type as the network models' ButtonType. */
typealias ButtonType = com.rallemex.rallemex.network.model.ButtonType
