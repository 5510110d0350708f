// Stand-in for the Play services Tasks API's OnSuccessListener: told the result of a task that succeeded.
package tasks

interface OnSuccessListener {
    fun onSuccess(value: Any?)
}
