/*
 * Inflates the collection options menu and wires its custom action view, keeping the four
 * callbacks for the click listener, which receives this binder. menuType is read only in
 * onCreateMenu, so a change appears only once the menu is created again.
 */
package app.collection.detail

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.core.view.MenuProvider
import app.options.OptionsMenuListener
import com.base.views.CollectionOptionsMenuImageView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionMenuClickListener
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionOptionsMenuType
import com.rallemex.rallemex.ui.collection.collectiondetail.MenuActionBuilder
import app.model6.ProductViewModel

/**
 * Binds the collection options menu and the click handling of its action view.
 */
class CollectionOptionsMenuBinder(
    val onFavoriteAction: (CollectionOptionsMenuType) -> Unit,
    val onShareAction: (Any?) -> Unit,
    val onDeleteAction: (MenuActionBuilder.ItemOptions, ProductViewModel) -> Unit,
    val onSearchAction: () -> Unit
) : MenuProvider {

    var menuListener: OptionsMenuListener? = null
    var menuType = CollectionOptionsMenuType.MORE

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_collection_options, menu)

        menu.findItem(R.id.action_options).actionView?.let {
            it.findViewById<CollectionOptionsMenuImageView>(R.id.img_option).setImageState(
                menuType
            )
            // The safe call means a layout without clickArea simply gets no click handling.
            it.findViewById<FrameLayout>(R.id.clickArea)
                ?.setOnClickListener(CollectionMenuClickListener(this))
        }
    }

    /**
     * Returning false reports the item as unhandled here; clicks are taken by the action view's
     * listener instead.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false

}
