// Stand-in for the Adjust SDK's AdjustDeeplink (a link handed to Adjust); holds the link only, sends nothing.
package com.adjust.sdk

import android.net.Uri

class AdjustDeeplink(val url: Uri)
