// Stand-in for the Facebook SDK's FacebookException (a failed SDK call): a plain runtime exception.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
