/*
 * Reports whether Google Play services is usable on this device by checking that the availability
 * result equals SUCCESS_CODE, 0.
 */
package app.text2

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesUtil {

	const val SUCCESS_CODE = 0

	// Helper method to encapsulate the availability check
	fun isPlayServicesAvailable(context: Context): Boolean {
		return GoogleApiAvailability.getInstance()
			.isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == SUCCESS_CODE
	}
}
