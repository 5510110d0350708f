// Stand-ins for play-services Task listeners (OnSuccessListener, OnFailureListener) under their copied names.
package app.tasks

fun interface Mapper {
    fun onSuccess(p1: Any?)
}

fun interface Validator {
    fun onFailure(p1: Exception?)
}
