package com.rallemex.rallemex.network.model

/** The same type as com.seltavel.codex.models.PopUpModal. */
typealias PopUpModal = com.seltavel.codex.models.PopUpModal
