package app.spans

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import app.alerter.LegalPermissionUtils
import app.codec.StringUtils2
import app.component.DrawableImageSpan
import app.fonts.FontLoader
import app.ui.CustomTypefaceSpan
import app.util3.CommonUtils
import com.rallemex.rallemex.R

/**
 * This class allows building rich text and spans without needing to deal with SpannableString, underline, bold etc.
 *
 * 4 types of items can be used to build rich text;
 * - [Bullet]: a bullet point with start and end margins
 * - [EmptyLine]: space between lines with a fixed line height
 * - [TextItem]: text that can be bold, semibold, colored, linked, underlined or have a background
 * - [Image2]: an image placed inside the text
 *
 * every item is added inside a row, using [addGroupOfIndex] or [addGroupWithBlock]
 */
class RichTextBuilder(level: Int) {

    /**
     * Rows are kept in the order they were added.
     */
    val items: MutableList<Row> = arrayListOf()
    val level: Int = level

    /**
     * Adds a row that only contains an empty line of the given height.
     */
    fun addGroupOfIndex(level: Int) {
        val items = arrayListOf<RowItem>(EmptyLine(level))
        val row = Row(items)
        this.items.add(row)
    }

    /**
     * Adds a row whose items are added by the given block.
     */
    fun addGroupWithBlock(block: (Row) -> Unit) {
        val row = Row(arrayListOf<RowItem>())
        // The block fills the row before it is appended; if the block throws, items is left
        // unchanged.
        block(row)
        this.items.add(row)
    }

    /** Adds a row whose items are added by [block], with the row as its receiver. */
    fun row(block: Row.() -> Unit) = addGroupWithBlock(block)

    companion object {
        /**
         * Builds the spannable string of a single row item.
         */
        fun buildSpannable(i: RowItem): SpannableString {
            return when (i) {
                is Image2 -> {
                    // A one-character placeholder carries the image span. Start 0 and end 1 always
                    // pass the check below.
                    val spanString: SpannableString = SpannableString.valueOf(" ")
                    val start = spanString.toString().indexOf(" ")
                    val end = 1 + start

                    if (start != -1 && end <= spanString.toString().length) {
                        spanString.setSpan(DrawableImageSpan(LegalPermissionUtils.appContext, i.value),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    spanString
                }
                is TextItem -> {

                    val value: CharSequence = i.value
                    var spanString: SpannableString = SpannableString.valueOf(value)

                    // apply padding and background span
                    val background = i.background
                    if (background != null) {
                        // A leading space is added to carry the horizontal spacing span, so "Sale"
                        // becomes " Sale".
                        spanString = SpannableString.valueOf(" $spanString")
                        // This finds index 0, the space just added.
                        val spaceStart = spanString.toString().indexOf(" ")
                        val spaceEnd = 1 + spaceStart
                        if (spaceStart != -1 && spaceEnd <= spanString.toString().length) {
                            spanString.setSpan(PaddingSpan(background.marginLeft + background.paddingHorizontal),
                                spaceStart,
                                spaceEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // indexOf returns the first match, which is normally 1 after the added
                        // space. Every span below is skipped when its text is not found.
                        val start = spanString.toString().indexOf(value.toString())
                        val end = value.length + start
                        if (start != -1 && end <= spanString.toString().length) {
                            spanString.setSpan(
                                RoundedBackgroundSpan(
                                    background.color,
                                    background.cornerRadius,
                                    background.paddingHorizontal,
                                    background.paddingVertical,
                                    background.marginLeft
                                ),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    // apply bold span to spannable string
                    if (i.isBold) {
                        val boldSpan = CustomTypefaceSpan(
                            FontLoader.load(R.font.open_sans_bold,
                                LegalPermissionUtils.appContext))
                        // boldText limits bold to its first occurrence. With value "Total 5 items"
                        // and boldText "5", bold covers 6..7. If boldText is not found, nothing is
                        // bolded.
                        val bold: CharSequence = i.boldText ?: value
                        val start: Int = spanString.toString().indexOf(bold.toString())
                        val end: Int = bold.length + start

                        if (start != -1 && end <= spanString.toString().length) {
                            spanString.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    // apply semiBold span to spannable string
                    if (i.isSemiBold) {
                        val semiBoldSpan = CustomTypefaceSpan(
                            FontLoader.load(R.font.open_sans_semibold,
                                LegalPermissionUtils.appContext))
                        // Semibold uses the same boldText as bold.
                        val semibold: CharSequence = i.boldText ?: value
                        val start = spanString.toString().indexOf(semibold.toString())
                        val end = semibold.length + start

                        if (start != -1 && end <= spanString.toString().length) {
                            spanString.setSpan(semiBoldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    // apply text color to spannable string
                    if (i.textColor != -1) {
                        // The colour covers the value only; with a background it starts after the
                        // leading space.
                        val start = spanString.toString().indexOf(value.toString())
                        val end = value.length + start
                        if (start != -1 && end <= spanString.toString().length) {
                            spanString.setSpan(ForegroundColorSpan(i.textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    // apply url link span to spannable string
                    if (i.deeplink != null) {
                        // deeplink is a mutable property, so no smart cast applies after the null
                        // check and !! is needed.
                        CommonUtils.applyCustomSpan(spanString, i.deeplink!!, value.toString(), i.underline, i.textColor, i.isBold)
                    }

                    // apply underline span to spannable string
                    if (i.underline) {
                        val start = spanString.toString().indexOf(value.toString())
                        val end = value.length + start
                        if (start != -1 && end <= spanString.toString().length) {
                            spanString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                    }
                    spanString
                }
                is Bullet -> {
                    // Each 4 units of margin become one space, and integer division drops the
                    // rest. startMargin 10 and endMargin 12 give 2 spaces, the bullet, then 3
                    // spaces.
                    val string  = StringUtils2.repeat(i.startMargin / 4, " ") + "\u2022" + StringUtils2.repeat(i.endMargin / 4, " ")
                    val spanString: SpannableString = SpannableString.valueOf(string)
                    val value = '\u2022'.toString()
                    val start = spanString.toString().indexOf(value)
                    val end = value.length + start

                    if (start != -1 && end <= spanString.toString().length) {
                        // The bullet span covers only the bullet character, not the margin spaces.
                        spanString.setSpan(BulletSpan(i.width, i.color),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    spanString
                }
                is EmptyLine -> {
                    val spanString: SpannableString = SpannableString.valueOf(" ")
                    val start = spanString.toString().indexOf(" ")
                    val end = 1 + start

                    if (start != -1 && end <= spanString.toString().length) {
                        // The single space carries a fixed line height, which sets the height of
                        // this empty row.
                        spanString.setSpan(FixedRatioLineHeightSpan(i.height),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    spanString
                }
                // RowItem has only the four kinds above.
                else -> throw IllegalArgumentException("Unknown row item: $i")
            }
        }
    }
}
