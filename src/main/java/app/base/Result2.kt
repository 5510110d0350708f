/*
 * Represents an outcome that is either empty or a success carrying one non-null result.
 */
package app.base

sealed class Result2 {
    object Empty : Result2()
    data class Success(val result: Any) : Result2()
}
