/*
 * Builds lookup tables when the class loads. Each table maps an enum constant's ordinal to a small
 * case number, and slots with no mapping stay 0. Every assignment sits in its own NoSuchFieldError
 * handler, so if one constant is missing at runtime, only that slot stays 0 and the rest are still
 * filled. Only the NoDataType table is stored in a field.
 */
package app.collection.detail;

import app.collection.detail.CollectionDetailViewState.NoDataType;
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionOptionsMenuType;
import com.rallemex.rallemex.ui.collection.collectiondetail.MenuActionBuilder.ItemOptions;
import com.rallemex.rallemex.ui.collection.collectiondetail.MenuActionBuilder.ToolbarOptions;

// Ordinal lookup tables for switches over the collection detail enums.
public abstract class CollectionDetailSwitchMaps {
    /**
     * Indexed by NoDataType ordinal: slot 2 holds 1, slot 3 holds 2, and every other slot holds 0.
     */
    public static final int[] $SwitchMap$com$rallemex$rallemex$ui$collection$collectiondetail$CollectionDetailViewModel$CollectionDetailViewState$NoDataType;

    static {
        // The table is sized from values(), so it has exactly one slot per constant present at
        // runtime.
        int[] noDataTypeMap = new int[NoDataType.values().length];
        try {
            // Slots 2 and 3 are written at fixed positions, so NoDataType needs at least four
            // constants. A shorter enum raises ArrayIndexOutOfBoundsException, which this handler
            // does not catch, so class initialization fails.
            noDataTypeMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading the constant throws NoSuchFieldError if it is absent, which skips the
            // assignment below.
            NoDataType type = NoDataType.NoFoundProductInFollowedCollection;
            noDataTypeMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rallemex$rallemex$ui$collection$collectiondetail$CollectionDetailViewModel$CollectionDetailViewState$NoDataType = noDataTypeMap;
        // Fixed positions 0 to 2 require CollectionOptionsMenuType to have at least three
        // constants.
        int[] menuTypeMap = new int[CollectionOptionsMenuType.values().length];
        try {
            menuTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CollectionOptionsMenuType type = CollectionOptionsMenuType.MORE;
            menuTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CollectionOptionsMenuType type = CollectionOptionsMenuType.MORE;
            menuTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] toolbarOptionsMap = new int[ToolbarOptions.values().length];
        try {
            // These tables use ordinal() rather than fixed slots, so entries follow the enum's
            // runtime order; for example, UPDATE's slot gets 1 wherever UPDATE sits.
            toolbarOptionsMap[ToolbarOptions.UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarOptionsMap[ToolbarOptions.ADD_NEW_PRODUCT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarOptionsMap[ToolbarOptions.SHARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarOptionsMap[ToolbarOptions.DELETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarOptionsMap[ToolbarOptions.WHAT_IS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // ItemOptions constants get case numbers 1 to 5 in the order listed, not in declaration
        // order.
        int[] itemOptionsMap = new int[ItemOptions.values().length];
        try {
            itemOptionsMap[ItemOptions.ADD_OWN_COLLECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemOptionsMap[ItemOptions.ADD_OTHER_COLLECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemOptionsMap[ItemOptions.ADD_COLLECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemOptionsMap[ItemOptions.DELETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            itemOptionsMap[ItemOptions.DELETE_FAVORITE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
