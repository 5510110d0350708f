/*
 * Receives loaded albums and view states and pushes each into the target FlowHolder, turning the
 * albums into FolderItem rows.
 */
package listing

import android.view.View
import app.channel.FlowHolder
import app.channel.FlowHolderImpl
import app.coroutines.CoroutineScopes
import app.flow.FolderItem
import app.media.MediaAlbum
import app.medialoader.AlbumsListener
import app.state.ViewState
import app.state.ViewStateListener

class OrderListListener(val target: FlowHolder) : AlbumsListener, ViewStateListener {
    override fun onAlbumsLoaded(mediaAlbums: List<MediaAlbum?>?) {
        val target = this.target
        // Albums are dropped when the target is no longer active; a null list or a null album
        // throws through the !! operators.
        if (CoroutineScopes.isActive(target)) {
            (target as FlowHolderImpl).offer(mediaAlbums!!.map {
                val album = it!!
                val id = album.id
                // The album with id -1 gets a fixed title instead of its own name.
                val title = (if (id == -1L) "Tümü" else album.nameOrDefault)!!
                FolderItem(album.count, 0, id, title, album.firstImagePath)
            })
        }
    }

    override fun onViewState(p0: ViewState?, p1: View?): ViewState? {
        (target as FlowHolderImpl).offer(p0)
        return p0
    }
}
