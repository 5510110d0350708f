/*
 * Holds the arguments of the second order-detail sheet and rebuilds them from a navigation Bundle.
 * title is required, while the item list, personalization and button list are optional and become
 * null when their keys are absent. Arrays come back as Parcelable arrays and are cast element by
 * element into typed arrays.
 */
package app.common.keys

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.model.ButtonAttributes
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.Personalize
import k40.HashUtils
import we.NavArgs
import java.io.Serializable

data class OrderDetail2SheetArgs(

    val title: Int,
    val extraItemList: Array<ExtraItem>?,
    val personalize: Personalize?,
    val buttonList: Array<ButtonAttributes>?

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetail2SheetArgs {

            var extraItemList: Array<ExtraItem>?

            if (HashUtils.hasArgument(bundle, "bundle", OrderDetail2SheetArgs::class.java, "extraItemList")) {

                var rawExtraItemList: Array<Parcelable?>? = bundle.getParcelableArray("extraItemList")

                extraItemList = rawExtraItemList
                    ?.map { it as ExtraItem }
                    ?.toTypedArray()

            } else {

                extraItemList = null

            }

            var personalize: Personalize?

            if (bundle.containsKey("personalize")) {

                // The type check runs before reading, so a Personalize that is neither Parcelable
                // nor Serializable fails with UnsupportedOperationException; a key stored with a
                // null value gives null.
                if (Parcelable::class.java.isAssignableFrom(Personalize::class.java) ||

                    Serializable::class.java.isAssignableFrom(Personalize::class.java)

                ) {

                    personalize = bundle["personalize"] as Personalize?

                } else {

                    throw UnsupportedOperationException(Personalize::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

                }

            } else {

                personalize = null

            }

            var title: Int

            if (bundle.containsKey("title")) {

                // A missing title throws IllegalArgumentException, because there is no default to
                // fall back on.
                title = bundle.getInt("title")

            } else {

                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")

            }

            var buttonList: Array<ButtonAttributes>?

            if (bundle.containsKey("buttonList")) {

                var rawButtonList = bundle.getParcelableArray("buttonList")

                // Same element-wise cast as the item list, here to ButtonAttributes.
                buttonList = rawButtonList
                    ?.map { it as ButtonAttributes }
                    ?.toTypedArray()

            } else {

                buttonList = null

            }

            return OrderDetail2SheetArgs(title, extraItemList, personalize, buttonList)

        }



    }



}
