// Stand-in for the Facebook SDK's context accessors (application context and id) as the app's
// copied event branches read them.
package sdk

import android.content.Context
import com.facebook.FacebookSdk

object SdkContext {
    @JvmStatic fun getApplicationContext(): Context = FacebookSdk.getApplicationContext()
    @JvmStatic fun getApplicationId(): String = getApplicationContext().packageName
}
