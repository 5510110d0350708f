package app.model6

/** The same model as com.seltavel.codex.models.HomeSectionElementViewModel. */
typealias HomeSectionElement = com.seltavel.codex.models.HomeSectionElementViewModel
