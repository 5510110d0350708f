// Stand-in for Firebase Crashlytics' internal settings snapshot (obfuscated name A); holds nothing
// here, as no settings are fetched.
package com.google.firebase.crashlytics.internal.settings

class A
