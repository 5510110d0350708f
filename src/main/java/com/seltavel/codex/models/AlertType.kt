package com.seltavel.codex.models

/** The same type as the network models' AlertType. */
typealias AlertType = com.rallemex.rallemex.network.model.AlertType
