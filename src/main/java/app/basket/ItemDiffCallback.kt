/*
 * Compares list items of one class picked by kind, and the same integer drives all three methods,
 * so the kind must match the class of every item in the list or a cast throws. areItemsTheSame
 * mostly compares whole values with equals, while areContentsTheSame mostly compares one or two
 * fields; a few kinds instead compare a single flag or use reference identity. getChangePayload
 * returns its own payload for kinds 12, 21, 27 and 29 and defers to ItemConfig for the rest.
 */
package app.basket

import app.cytalia.CytaLiaAdapterModel
import app.basket2.BasketAdapterModel
import app.canvas.adapters.CanvasItem
import app.canvas.adapters.FontAdapterModel
import app.crop.CropViewItem
import app.demands.DemandModel
import app.events.LoyaltyTransactionItem
import app.flow.BucketMedia
import app.flow.FolderItem
import app.flow.TimedValue
import app.model6.BankItem
import app.model6.CartEntry
import app.model6.CategoryItemModel
import app.model6.CreditHeader
import app.model6.FileInfo
import app.model6.ValleTixUploadResponse
import app.model6.ImagePathModel
import app.model6.MessagesModel
import app.model6.OfferState
import app.model6.OrderItem
import app.model6.ProductMessage
import app.model6.ProductsSheetProductModel
import app.torvitra.FormField
import com.rallemex.rallemex.network.model.DatePickerDateItems
import com.rallemex.rallemex.network.model.FilterItem
import wp.ItemConfig
import dock.menu.MenuItemData

/**
 * kind is fixed at construction; values above 28 and negative values take the FormField branch in
 * both comparison methods.
 */
class ItemDiffCallback(val kind: Int) : ItemConfig() {

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean = when (kind) {
        0 -> (oldItem as BasketAdapterModel).equals(newItem as BasketAdapterModel)
        1 -> (oldItem as CartEntry).equals(newItem as CartEntry)
        2 -> (oldItem as ProductsSheetProductModel).equals(newItem as ProductsSheetProductModel)
        3 -> (oldItem as BankItem).equals(newItem as BankItem)
        4 -> (oldItem as CreditHeader).equals(newItem as CreditHeader)
        5 -> (oldItem as OfferState).equals(newItem as OfferState)
        6 -> (oldItem as ImagePathModel).equals(newItem as ImagePathModel)
        7 -> (oldItem as ValleTixUploadResponse).equals(newItem as ValleTixUploadResponse)
        8 -> (oldItem as MessagesModel).equals(newItem as MessagesModel)
        // Only the hashes of the names are compared, so equal names always match, and distinct
        // names with equal hashes, such as "Aa" and "BB", match too.
        9 -> (oldItem as FileInfo).name.hashCode() == (newItem as FileInfo).name.hashCode()
        // Kinds 10 and 17 run the same String checks in every method.
        10 -> (oldItem as String).equals(newItem as String)
        11 -> (oldItem as BucketMedia).equals(newItem as BucketMedia)
        12 -> (oldItem as DatePickerDateItems).equals(newItem as DatePickerDateItems)
        13 -> (oldItem as LoyaltyTransactionItem).equals(newItem as LoyaltyTransactionItem)
        // Only isChecked is compared, so two different unchecked filters count as the same item;
        // areContentsTheSame then separates them by itemId.
        14 -> (oldItem as FilterItem).isChecked == (newItem as FilterItem).isChecked
        15 -> (oldItem as FolderItem).equals(newItem as FolderItem)
        16 -> (oldItem as TimedValue).equals(newItem as TimedValue)
        17 -> (oldItem as String).equals(newItem as String)
        18 -> (oldItem as CanvasItem).equals(newItem as CanvasItem)
        19 -> (oldItem as FontAdapterModel).equals(newItem as FontAdapterModel)
        20 -> (oldItem as MenuItemData).equals(newItem as MenuItemData)
        // The smart casts from the first operand carry over, and subCategories is compared with
        // ==, which calls equals.
        21 -> (oldItem as CategoryItemModel).selected == (newItem as CategoryItemModel).selected &&
            oldItem.subCategories == newItem.subCategories

        22 -> (oldItem as CategoryItemModel).equals(newItem as CategoryItemModel)

        23 -> (oldItem as ProductMessage).equals(newItem as ProductMessage)
        24 -> (oldItem as DemandModel).equals(newItem as DemandModel)
        25 -> (oldItem as CytaLiaAdapterModel).equals(newItem as CytaLiaAdapterModel)
        // Only the review rating counts: two orders without a review both give null and match, as
        // do two different orders rated 4.
        26 -> (oldItem as OrderItem).review?.rating == (newItem as OrderItem).review?.rating
        27 -> (oldItem as CropViewItem).equals(newItem as CropViewItem)
        28 -> (oldItem as OrderItem).equals(newItem as OrderItem)
        else -> (oldItem as FormField).equals(newItem as FormField)
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean = when (kind) {
        // Contents match when both items have the same class simple name, whatever their fields
        // hold.
        0 -> (oldItem as BasketAdapterModel)::class.simpleName == (newItem as BasketAdapterModel)::class.simpleName
        1 -> (oldItem as CartEntry).shoppingCartIdentifier == (newItem as CartEntry).shoppingCartIdentifier
        2 -> (oldItem as ProductsSheetProductModel).shoppingCartItemIdentifier == (newItem as ProductsSheetProductModel).shoppingCartItemIdentifier
        3 -> (oldItem as BankItem).id == (newItem as BankItem).id
        4 -> (oldItem as CreditHeader).getSelectionLabel() == (newItem as CreditHeader).getSelectionLabel()
        5 -> (oldItem as OfferState).label == (newItem as OfferState).label
        6 -> (oldItem as ImagePathModel).originalPath == (newItem as ImagePathModel).originalPath &&
            oldItem.largeImagePath == newItem.largeImagePath &&
            oldItem.file == newItem.file

        7 -> (oldItem as ValleTixUploadResponse).Path == (newItem as ValleTixUploadResponse).Path
        8 -> (oldItem as MessagesModel).id == (newItem as MessagesModel).id
        9 -> (oldItem as FileInfo).equals(newItem as FileInfo)
        // Equal strings always match here, and unequal strings with equal hashes do too.
        10 -> (oldItem as String).hashCode() == (newItem as String).hashCode()
        11 -> (oldItem as BucketMedia).mediaId == (newItem as BucketMedia).mediaId
        12 -> (oldItem as DatePickerDateItems).uid == (newItem as DatePickerDateItems).uid
        13 -> (oldItem as LoyaltyTransactionItem).id == (newItem as LoyaltyTransactionItem).id
        14 -> (oldItem as FilterItem).itemId == (newItem as FilterItem).itemId
        15 -> (oldItem as FolderItem).folderId == (newItem as FolderItem).folderId
        16 -> (oldItem as TimedValue).timestamp == (newItem as TimedValue).timestamp
        17 -> (oldItem as String).hashCode() == (newItem as String).hashCode()
        18 -> (oldItem as CanvasItem).id == (newItem as CanvasItem).id
        19 -> (oldItem as FontAdapterModel).model.fontId == (newItem as FontAdapterModel).model.fontId
        20 -> (oldItem as MenuItemData).equals(newItem as MenuItemData)
        21 -> (oldItem as CategoryItemModel).id == (newItem as CategoryItemModel).id
        22 -> (oldItem as CategoryItemModel).id == (newItem as CategoryItemModel).id &&
            oldItem.categoryDisplayType == newItem.categoryDisplayType

        // Identity only, as in kind 26: an equal copy held in a new reference counts as changed.
        23 -> oldItem === newItem
        24 -> (oldItem as DemandModel).state.equals((newItem as DemandModel).state)
        25 -> (oldItem as CytaLiaAdapterModel).model.sellerQuestionIdToken == (newItem as CytaLiaAdapterModel).model.sellerQuestionIdToken
        26 -> oldItem === newItem
        27 -> (oldItem as CropViewItem).image == (newItem as CropViewItem).image &&
            oldItem.index == newItem.index

        28 -> (oldItem as OrderItem).id == (newItem as OrderItem).id
        else -> (oldItem as FormField).id == (newItem as FormField).id
    }

    /**
     * Kinds 12 and 21 give fixed strings, 27 returns the new item itself, and 29, which both
     * comparisons treat as FormField, gives VALIDATION; any other kind, for example 0, uses the
     * inherited result.
     */
    override fun getChangePayload(
        oldItem: Any,
        newItem: Any,
    ): Any? = when (kind) {
        12 -> "UPDATE"
        21 -> "CHANGE"
        27 -> newItem
        29 -> "VALIDATION"
        else -> super.getChangePayload(oldItem, newItem)
    }


}
