/*
 * Turns optional style settings into an Android Annotation keyed "span", whose value is a
 * comma-joined list of key=value entries and bare flags. Example: color "123456", default size,
 * underline true gives "color=#123456,size=0.85,underline".
 */
package app.text2

import android.text.Annotation
import com.base.extensions.FontType

data class AnnotationBuilder @JvmOverloads constructor(
	val color: String? = null,
	val font: FontType? = null,
	val size: Float? = 0.85f,
	val link: String? = null,
	val link_no_underline: String? = null,
	val strikethrough: Boolean = false,
	val underline: Boolean = false,
	val colorUnderline: String? = null
) {

	fun toAnnotation(): Annotation {
		val properties = mutableListOf<String>().apply {
			color?.takeIf { it.isNotEmpty() }?.let {
				// Only color gets a leading # added when it is missing; colorUnderline is written
				// exactly as given.
				add("color=${if (it.startsWith("#")) it else "#$it"}")
			}
			font?.let { add("font=${it.value}") }
			size?.let { add("size=$it") }
			if (strikethrough) add("strikethrough")
			if (underline) add("underline")
			link?.takeIf { it.isNotEmpty() }?.let { add("link=$it") }
			link_no_underline?.takeIf { it.isNotEmpty() }?.let { add("link_no_underline=$it") }
			colorUnderline?.takeIf { it.isNotEmpty() }?.let { add("colorUnderline=$it") }
		}.joinToString(",")


		return Annotation("span", properties)
	}
}
