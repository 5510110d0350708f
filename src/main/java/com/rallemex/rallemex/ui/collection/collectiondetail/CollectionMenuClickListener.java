/*
 * Routes a click on a collection options menu view to one of the binder's two callbacks, depending
 * on the menu type and on whether the legal permission preferences report ready.
 */
package com.rallemex.rallemex.ui.collection.collectiondetail;

import android.view.View;

import app.alerter.LegalPermissionUtils;

import app.collection.detail.CollectionOptionsMenuBinder;

public final class CollectionMenuClickListener implements View.OnClickListener {
    public final CollectionOptionsMenuBinder menuProvider;

    public CollectionMenuClickListener(CollectionOptionsMenuBinder collectionOptionsMenuBinder) {
        this.menuProvider = collectionOptionsMenuBinder;
    }

    @Override
    public final void onClick(View view) {
        CollectionOptionsMenuBinder collectionOptionsMenuBinder = this.menuProvider;
        // Saving without the check passing asks for login instead of handling the menu click
        if (collectionOptionsMenuBinder.getMenuType() == CollectionOptionsMenuType.ADD_TO_COLLECTION && !LegalPermissionUtils.INSTANCE.getPreferences().isReady()) {
            // Called with no argument, so the menu type is not passed on in this branch.
            collectionOptionsMenuBinder.getOnSearchAction().invoke();
        } else {
            // Every other menu type reaches here, and so does ADD_TO_COLLECTION once the
            // preferences are ready, with the current menu type.
            collectionOptionsMenuBinder.getOnFavoriteAction().invoke(collectionOptionsMenuBinder.getMenuType());
        }
    }
}
