package com.seltavel.codex.models

/** The same model as com.rallemex.rallemex.network.model.DatePickerDateItems. */
typealias DatePickerDateItems = com.rallemex.rallemex.network.model.DatePickerDateItems
