// Stand-in for media3's DatabaseProvider and StandaloneDatabaseProvider (androidx.media3:media3-database, not served by the registries here): names the database; opens none.
package androidx.media3.database

import android.content.Context

interface DatabaseProvider

class StandaloneDatabaseProvider(val context: Context) : DatabaseProvider
