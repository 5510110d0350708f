package app.model6

/** The same model as com.seltavel.codex.models.PaymentImages. */
typealias PaymentImages = com.seltavel.codex.models.PaymentImages
