// Stand-in for the Facebook SDK's FacebookActivity (the activity its login runs in); this build
// declares none in the manifest, so a login attempt reports that it could not start it.
package com.facebook

import androidx.fragment.app.FragmentActivity

open class FacebookActivity : FragmentActivity()
