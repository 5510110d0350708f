// Stand-in for Firebase's Kotlin entry object (com.google.firebase.ktx.Firebase); extensions hang off it.
package com.google.firebase.ktx

object Firebase
