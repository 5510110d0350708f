package viewstate

import app.flow.FolderItem

/**
 * The gallery's folder list, each folder carrying how many of its media are selected.
 */
data class FolderViewState(val folders: List<FolderItem>)
