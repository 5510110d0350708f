// Stand-in for the Facebook SDK's FacebookActivity (the activity its login runs in): the app's
// login intent names it; the login contract stand-in (loginflow.LoginResultContract) answers
// without starting it.
package com.facebook

import androidx.fragment.app.FragmentActivity

open class FacebookActivity : FragmentActivity()
