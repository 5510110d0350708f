package app.model6

/** The same model as com.seltavel.codex.models.Flex. */
typealias FlexTitle = com.seltavel.codex.models.Flex
