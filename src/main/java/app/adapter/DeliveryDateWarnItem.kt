package app.adapter

/**
 * The delivery date warning row of the date picker and the product page: its text, the warning
 * below it (with the part to highlight) and the link a tap on the row opens; show24Hours turns
 * the row green (delivery within 24 hours, free delivery).
 */
data class DeliveryDateWarnItem(
    val title: CharSequence,
    val message: String,
    val buttonText: String,
    val show24Hours: Boolean,
    val highlightText: String,
    val legalInfoMessage: String
) {
    val text: CharSequence get() = title

    val warningMessage: String get() = message

    val warningLink: String get() = buttonText

    val link: String get() = buttonText

    val before24HoursInCargo: Boolean get() = show24Hours

    val hasFreeDelivery: Boolean get() = show24Hours

    val legalInformationMessage: String get() = legalInfoMessage
}
