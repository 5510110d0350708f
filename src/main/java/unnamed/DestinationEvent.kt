package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections

/** A request to open the destination [actionId] (a destination id of the graph) with [arguments]. */
class DestinationEvent private constructor(
    override val actionId: Int,
    override val arguments: Bundle
) : NavDirections {

    companion object {
        @JvmStatic
        fun create(destinationId: Int, arguments: Bundle): DestinationEvent = DestinationEvent(destinationId, arguments)
    }
}
