package app.model6

/** The same model as com.seltavel.codex.models.ThanksPageExtraProductViewModel. */
typealias ThanksPageExtraProduct = com.seltavel.codex.models.ThanksPageExtraProductViewModel
