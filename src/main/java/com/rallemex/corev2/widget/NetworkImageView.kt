/*
 * An image view built on CSRatioImageView that loads images into itself asynchronously through
 * Coil's image loader. Placeholder, error drawable, spinner mode, scale type and foreground are
 * read from attributes once, in init. Each load then picks a spinner or a resource placeholder,
 * and either rounded corners or a circle crop. The caller's block adjusts the request last.
 * ColorFilterTransformation is a separate Coil transformation that tints a bitmap.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import app.ui2.ScaleTypes
import app.ui2.SpinnerDrawable
import app.helper.ViewFinder
import android.graphics.drawable.Drawable
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import ui.attrs.StyleableAttrs
import coil.transform.CircleCropTransformation
import coil.transform.Transformation
import coil.transform.RoundedCornersTransformation

open class NetworkImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CSRatioImageView(context, attrs) {

    private val placeholderResId: Int
    private val errorResId: Int
    private val showPreLoader: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableAttrs.spinnerAttrs, 0, 0
        )

        placeholderResId = typedArray.getResourceId(
            4, 0,
        )
        // Without an error resource, the placeholder resource is also used on error.
        errorResId = typedArray.getResourceId(
            1, placeholderResId
        )
        showPreLoader = typedArray.getBoolean(
            2, false
        )

        val scaleType = typedArray.getInt(
            0,
            DEFAULT_SCALE_TYPE
        )

        // The integer read here indexes ScaleTypes.scaleTypes, so it must lie within that list.
        this.scaleType = ScaleTypes.scaleTypes.toTypedArray()[scaleType]

        typedArray.getDrawable(
            3
        ).also { drawable ->
            drawable?.let {
                foreground = it
            }
        }

        typedArray.recycle()

        // The view's outline clips the drawn image.
        clipToOutline = true
    }

    open fun setImageDrawable(resId: Int) {
        loadImage(resId)
    }

    open fun setImageURI(uriString: Any?, block: (ImageRequest.Builder.() -> Unit)? = null) {
        loadImage(uriString, block)
    }

    /** The same load under the name most callers use; builder adjusts the request last. */
    open fun loadUri(uriString: Any?, builder: (ImageRequest.Builder.() -> Unit)? = null) {
        loadImage(uriString, builder)
    }

    fun loadImage(data: Any?, block: (ImageRequest.Builder.() -> Unit)? = null) {
        val imageLoader = context.imageLoader

        // Each call builds and enqueues a new request that targets this view and returns without
        // waiting for the result.
        val builder = ImageRequest.Builder(context).apply {
            data(data)
            target(this@NetworkImageView)

            // In spinner mode a new SpinnerDrawable is the placeholder; otherwise the placeholder
            // resource from attributes is used.
            if (showPreLoader) {
                placeholder(getPreLoading())
                fallback(null as Drawable?)
                error(this@NetworkImageView.errorResId)
            } else {
                placeholder(this@NetworkImageView.placeholderResId)
                error(this@NetworkImageView.errorResId)
                fallback(null as Drawable?)
            }

            transformations(ViewFinder.toImmutableList(
                arrayOf<Transformation>(
                    if (roundAsCircle.not()) {
                        RoundedCornersTransformation(
                            topLeft = topLeft,
                            topRight = topRight,
                            bottomLeft = bottomLeft,
                            bottomRight = bottomRight
                        )
                    } else {
                        CircleCropTransformation()
                    }
                ).asList()
            ))

            block?.invoke(this)
        }

        imageLoader.enqueue(builder.build())
    }

    /**
     * A new spinner for each load, with a fixed stroke width and radius.
     */
    private fun getPreLoading(): SpinnerDrawable {
        return SpinnerDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 20f
        }
    }

    companion object {

        private const val DEFAULT_SCALE_TYPE = 6
    }

    class ColorFilterTransformation(
        private val color: Int,
        private val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
    ) : Transformation {

        /**
         * Includes mode and colour so that Coil caches differently tinted results under separate
         * keys.
         */
        override val cacheKey: String
            get() = ColorFilterTransformation::class.java.name + "-$mode-$color"

        override suspend fun transform(input: Bitmap, size: Size): Bitmap {
            // A new bitmap of the input's size, using ARGB_8888 when the input reports no config.
            // The input is drawn through the colour filter; with the default SRC_ATOP, the colour
            // covers only the image's non-transparent pixels.
            val output = Bitmap.createBitmap(
                input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888
            )

            Canvas(output).apply {
                val paint = Paint().apply {
                    isAntiAlias = true
                    colorFilter = PorterDuffColorFilter(color, mode)
                }

                drawBitmap(input, 0f, 0f, paint)
            }

            return output
        }
    }
}
