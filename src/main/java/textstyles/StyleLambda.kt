package textstyles

import app.textdsl.TextOptions

/** The style a rich-text title is drawn with; [kind] names the place that uses it (24, 25: the loyalty info modal's title, bold). */
class StyleLambda(val kind: Int) : (TextOptions) -> Unit {
    override fun invoke(options: TextOptions) {
        options.bold = true
    }
}
