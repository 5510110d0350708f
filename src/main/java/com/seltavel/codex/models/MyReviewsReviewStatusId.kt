package com.seltavel.codex.models

/** The same type as the network models' MyReviewsReviewStatusId. */
typealias MyReviewsReviewStatusId = com.rallemex.rallemex.network.model.MyReviewsReviewStatusId
