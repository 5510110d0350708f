// Stand-in for Firebase's app initialisation (FirebaseApp.initializeApp, under the name the code's copy uses); records the application context; nothing is contacted.
package firebasesetup

import android.content.Context

object FirebaseInit {
    @JvmStatic var context: Context? = null
        private set

    @JvmStatic fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
        com.google.firebase.FirebaseApp.initializeApp(context)
    }
}
