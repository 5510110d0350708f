package com.seltavel.codex.models

/** The same type as the network models' ReviewResponseStatusType. */
typealias ReviewResponseStatusType = com.rallemex.rallemex.network.model.ReviewResponseStatusType
