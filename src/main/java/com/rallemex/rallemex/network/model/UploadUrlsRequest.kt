package com.rallemex.rallemex.network.model

/** The same type as com.seltavel.codex.models.UploadUrlsRequest. */
typealias UploadUrlsRequest = com.seltavel.codex.models.UploadUrlsRequest
