package supportitems

/**
 * The visual IVR prompt at the end of the support list.
 */
data class SupportPromptItem(val showFaq: Boolean)
