/*
 * Selects its behavior by the index fixed at construction. invoke casts its argument to the type
 * that index expects, then either returns a value read from it or configures it and returns Unit.
 * A wrong argument type throws ClassCastException at the cast. Case 10 uses instances for indexes
 * 11 to 14 as TextItem styling lambdas. Any index without its own branch, whether negative or
 * above 28, takes the else branch.
 */
package app.alerter

import app.additionalproduct.Item
import app.additionalproduct.ItemMarker
import databinding.FragmentBasketBinding
import app.binding.PaymentInfo
import app.callbacks4.TextConfig
import app.model6.CartEntry
import app.model6.ShoppingCartViewModel
import app.spans.RichTextBuilder
import app.spans.Row
import app.spans.TextItem
import app.ui3.clearRecyclerView
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import textdsl.text
import app.ui3.dpToPx
import java.util.Optional

class ActionDispatcher(val index: Int): (Any) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any): Any? = when (index) {
    // Indexes 0, 3, 4 and 7 only check the argument's type through the cast and return Unit.
    0 -> run{
      value as android.view.animation.Animation
      Unit
    }

    1 -> run {
      value as PriceViewModel
      value.effectiveOldPrice
    }

    2 -> run {
      value as PriceViewModel
      value.effectivePrice
    }

    3 -> run{
      value as Item
      Unit
    }

    4 -> run{
      value as TextConfig
      Unit
    }

    // Indexes 5 and 6 both set the same title and message on the builder, plus a positive button
    // with no listener, then return Unit.
    5 -> run{
      value as CSMaterialAlertDialogBuilder
      value.setTitle(R.string.warning_info)
        .setMessage(R.string.cardmessages_8_row_limit)
        .setPositiveButton(R.string.warning_okay, null)
      Unit
    }

    6 -> run{
      value as CSMaterialAlertDialogBuilder
      value.setTitle(R.string.warning_info)
        .setMessage(R.string.cardmessages_8_row_limit)
        .setPositiveButton(R.string.warning_okay, null)
      Unit
    }

    7 -> run{
      value as ItemMarker
      Unit
    }

    8 -> run{
      value as TextItem
      // Indexes 8 and 9 differ only in the color resource resolved into textColor.
      value.textColor = LegalPermissionUtils.resolveResource(R.color.cod_gray)
      Unit
    }

    9 -> run{
      value as TextItem
      value.textColor = LegalPermissionUtils.resolveResource(R.color.grey_700)
      Unit
    }

    10 -> run{
      value as RichTextBuilder
      // The label uses index 13 or 11, which set isBold, and the value uses index 14 or 12, which
      // clear it, so each row has a bold label and a plain value.
      value.items.add(Row(arrayListOf<Any>()).apply{
        this.text("Teslimat Tarihi:", ActionDispatcher(13) as TextItem.() -> Unit)
        this.text(" 12.12.2021", ActionDispatcher(14) as TextItem.() -> Unit)
      })
      // Called between the two rows with 12 dp converted to pixels.
      value.addGroupOfIndex(12.dpToPx())
      value.items.add(Row(arrayListOf<Any>()).apply{
        this.text("Teslimat Saati:", ActionDispatcher(11) as TextItem.() -> Unit)
        this.text(" 12:00 - 14:00", ActionDispatcher(12) as TextItem.() -> Unit)
      })
      Unit
    }

    11 -> run{
      value as TextItem
      value.isBold = true
      Unit
    }

    12 -> run{
      value as TextItem
      value.isBold = false
      Unit
    }

    13 -> run{
      value as TextItem
      value.isBold = true
      Unit
    }

    14 -> run{
      value as TextItem
      value.isBold = false
      Unit
    }

    15 -> run{
      value as PaymentInfo
      value.rv.clearRecyclerView()
      Unit
    }

    16 -> run{
      value as FragmentBasketBinding
      // The listener is dropped before the list is cleared, so bottomPriceView no longer holds it.
      value.bottomPriceView.stateListener = null
      value.basketRv.clearRecyclerView()
      Unit
    }

    // Returns a Boolean: an empty Optional or a missing warningPopup gives false.
    17 -> run{
      (value as Optional<ShoppingCartViewModel>).unwrapOrNull()
        ?.warningPopup != null
    }

    // The exact negation of case 17: true when the Optional is empty or warningPopup is null.
    18 -> run{
      (value as Optional<ShoppingCartViewModel>).unwrapOrNull()
        ?.warningPopup == null
    }

    // Indexes 19 to 28 and the else branch read product fields of a CartEntry in a repeating cycle
    // of baseProductId, name, brandName and categoryName; each returns null when product is null.
    19 -> run{
      value as CartEntry
      value.product?.baseProductId
    }

    20 -> run{
      value as CartEntry
      value.product?.name
    }

    21 -> run{
      value as CartEntry
      value.product?.brandName
    }

    22 -> run{
      value as CartEntry
      value.product?.categoryName
    }

    23 -> run{
      value as CartEntry
      value.product?.baseProductId
    }

    24 -> run{
      value as CartEntry
      value.product?.name
    }

    25 -> run{
      value as CartEntry
      value.product?.brandName
    }

    26 -> run{
      value as CartEntry
      value.product?.categoryName
    }

    27 -> run{
      value as CartEntry
      value.product?.baseProductId
    }

    28 -> run{
      value as CartEntry
      value.product?.name
    }

    else -> run{
      value as CartEntry
      value.product?.brandName
    }

  }

}
