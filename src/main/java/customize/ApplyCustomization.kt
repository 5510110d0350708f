package customize

/** Applies the customisation the user finished; run once tracking is done. */
fun interface ApplyCustomization {
    operator fun invoke()
}
