// Stand-in for Play services' Scope (an OAuth scope of a sign-in request): values only; nothing is
// sent.
package com.google.android.gms.common.api

class Scope(val versionCode: Int, val scopeUri: String?)
