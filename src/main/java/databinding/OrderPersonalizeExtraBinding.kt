/*
 * Binds an order product's add-on area: a LinearLayout root with a personalize section and an
 * extra-products section, each grouped into its own holder class. bind first finds both section
 * containers on the root. It then looks up each section's children inside that container only,
 * through the required extension. That extension throws a NullPointerException with the resource
 * name when a view is absent.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.rallemex.R

/**
 * View binding of layout/list_item_personlize_and_extra_products: the personalize section
 * ([extraView]) and the extra-products section ([secondaryView]) of an order product.
 */
class OrderPersonalizeExtraBinding(
    private val rootView: LinearLayout,
    val extraView: PersonalizeViews,
    val secondaryView: ExtraProductsViews,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    /** The personalize section; [show] is its label. */
    class PersonalizeViews(val container: LinearLayout, val show: TextView)

    /** The extra-products section: count, total price, up to three thumbnails and the more label. */
    class ExtraProductsViews(
        val container: LinearLayout,
        val countText: TextView,
        val priceText: TextView,
        val image1: NetworkImageView,
        val image2: NetworkImageView,
        val image3: NetworkImageView,
        val extraItemsLabel: TextView,
    )

    companion object {
        @JvmStatic
        fun bind(view: View): OrderPersonalizeExtraBinding {
            // extraProducts is looked up before personalize, so if both are absent the error names
            // extraProducts.
            val extraProducts = view.required<LinearLayout>(R.id.extraProducts)
            val personalize = view.required<LinearLayout>(R.id.personalize)
            return OrderPersonalizeExtraBinding(
                view as LinearLayout,
                PersonalizeViews(personalize, personalize.required(R.id.show)),
                ExtraProductsViews(
                    extraProducts,
                    extraProducts.required(R.id.extra_products_count),
                    extraProducts.required(R.id.extra_products_price),
                    extraProducts.required(R.id.img1),
                    extraProducts.required(R.id.img2),
                    extraProducts.required(R.id.img3),
                    extraProducts.required(R.id.imgCount),
                ),
            )
        }

        /**
         * T is inferred from the parameter type each call feeds, e.g. TextView for countText. A
         * null result becomes the error that names the missing id.
         */
        private fun <T : View> View.required(id: Int): T = findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
