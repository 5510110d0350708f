/*
 * Lazily builds one of two UI helpers for a CollectionDetailFragment, picked by the kind given at
 * construction. Kind 0 yields a ProductListAdapter whose product taps call back into the fragment.
 * Any other kind yields a CollectionOptionsMenuBinder wired to the fragment's menu, toolbar,
 * per-item action and login handlers. Both read the same fragment field, so getting both objects
 * needs one factory instance per kind.
 */
package com.rallemex.rallemex.ui.collection.collectiondetail;

import kotlin.jvm.functions.Function0;

import app.collection.list.ProductListAdapter;

import app.collection.detail.CollectionOptionsMenuBinder;

import tags.CollectionDetailTag;

public final class CollectionDetailAdapterFactory implements Function0 {
    /**
     * 0 selects the product adapter; any other value selects the menu binder.
     */
    public final int kind;
    public final CollectionDetailFragment fragment;

    public CollectionDetailAdapterFactory(CollectionDetailFragment collectionDetailFragment, int i) {
        this.kind = i;
        this.fragment = collectionDetailFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                CollectionDetailTag collectionDetailTag = CollectionDetailFragment.companion;
                CollectionDetailFragment collectionDetailFragment2 = this.fragment;
                // Each callback takes one ProductViewModel and hands it to onClickProduct or
                // onClickProductMore on the fragment.
                return new ProductListAdapter(new CollectionDetailFragment$adapter$2$1(1, collectionDetailFragment2, CollectionDetailFragment.class, "onClickProduct", "onClickProduct(Lcom/rallemex/rallemex/network/model/ProductViewModel;)V", 0), new CollectionDetailFragment$adapter$2$2(1, collectionDetailFragment2, CollectionDetailFragment.class, "onClickProductMore", "onClickProductMore(Lcom/rallemex/rallemex/network/model/ProductViewModel;)V", 0));
            default:
                CollectionDetailTag collectionDetailTag2 = CollectionDetailFragment.companion;
                CollectionDetailFragment collectionDetailFragment3 = this.fragment;
                // The four callbacks differ in arity, matching the leading integer of each
                // reference: the menu-type and toolbar handlers take one argument, itemMoreActions
                // takes an item option plus a ProductViewModel, and onNeedLogin takes none.
                return new CollectionOptionsMenuBinder(new CollectionDetailFragment$collectionDetailMenuProvider$2$1(1, collectionDetailFragment3, CollectionDetailFragment.class, "onHandleMenuClick", "onHandleMenuClick(Lcom/rallemex/rallemex/ui/collection/collectiondetail/CollectionOptionsMenuType;)V", 0), new CollectionDetailFragment$collectionDetailMenuProvider$2$2(1, collectionDetailFragment3, CollectionDetailFragment.class, "onHandleToolbarClick", "onHandleToolbarClick(Lcom/rallemex/rallemex/ui/collection/collectiondetail/MenuActionBuilder$ToolbarOptions;)V", 0), new CollectionDetailFragment$collectionDetailMenuProvider$2$3(2, collectionDetailFragment3, CollectionDetailFragment.class, "itemMoreActions", "itemMoreActions(Lcom/rallemex/rallemex/ui/collection/collectiondetail/MenuActionBuilder$ItemOptions;Lcom/rallemex/rallemex/network/model/ProductViewModel;)V", 0), new CollectionDetailFragment$collectionDetailMenuProvider$2$4(0, collectionDetailFragment3, CollectionDetailFragment.class, "onNeedLogin", "onNeedLogin()V", 0));
        }
    }
}
