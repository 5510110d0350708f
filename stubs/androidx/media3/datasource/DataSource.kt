// Stand-in for media3's DataSource.Factory and DefaultDataSource.Factory (androidx.media3:media3-datasource, not served by the registries here): reads nothing.
package androidx.media3.datasource

import android.content.Context

interface DataSource {
    interface Factory
}

class DefaultDataSource {
    class Factory(val context: Context) : DataSource.Factory
}
