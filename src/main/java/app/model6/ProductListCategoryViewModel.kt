package app.model6

/** The same model as com.seltavel.codex.models.ProductListCategoryViewModel. */
typealias ProductListCategoryViewModel = com.seltavel.codex.models.ProductListCategoryViewModel
