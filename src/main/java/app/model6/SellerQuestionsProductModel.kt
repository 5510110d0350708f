package app.model6

/** The same model as com.seltavel.codex.models.SellerQuestionsProductModel. */
typealias SellerQuestionsProductModel = com.seltavel.codex.models.SellerQuestionsProductModel
