/*
 * Resolves the update button label from resources, using a step number and whether the next
 * control is visible.
 */
package order.update

import android.content.res.Resources

import com.rallemex.rallemex.R

class UpdateTextResolver(val resource: Resources) {

    var status = 0
    var isEnabled = false
    var title = ""
    var subtitle = ""
    var message = ""

    /**
     * Step 1 gives the update string and step 2 the update request string. Any other step, or
     * nextVisible false, returns an empty string.
     */
    fun getUpdateLabel(step: Int, nextVisible: Boolean): String {
        return when {
            nextVisible && step == 1 -> {
                resource.getString(R.string.update)
            }
            nextVisible && step == 2 -> {
                resource.getString(R.string.update_request)
            }
            else -> ""
        }
    }

}
