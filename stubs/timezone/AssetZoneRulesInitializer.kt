// Stand-in for ThreeTenABP's AssetsZoneRulesInitializer (zone rules read from the app's assets); the threetenbp jar carries its own zone rules, which it loads itself.
package timezone

import android.content.Context

class AssetZoneRulesInitializer(val context: Context)
