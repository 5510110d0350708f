package com.seltavel.codex.models

/** The same type as the network models' AnswerStatusId. */
typealias AnswerStatusId = com.rallemex.rallemex.network.model.AnswerStatusId
