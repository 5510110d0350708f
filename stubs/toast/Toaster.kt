// Stand-in for an SDK's internal toast helper singleton; the app's copied branch only makes sure it
// exists before showing its own toast.
package toast

class Toaster private constructor() {
    companion object {
        private val instance = Toaster()

        @JvmStatic
        fun getInstance(): Toaster = instance
    }
}
