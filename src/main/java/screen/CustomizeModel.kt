package screen

/** What the customize screen has to show: form fields to fill, and image slots. */
data class CustomizeModel(
    val isAnyHolderExists: Boolean,
    val hasImages: Boolean
)
