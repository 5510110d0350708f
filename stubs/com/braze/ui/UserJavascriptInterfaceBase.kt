// Stand-in for the Braze SDK's JavaScript bridge to the current user (UserJavascriptInterfaceBase;
// not served by any registry), under the obfuscated names the app's shared dispatchers call.
// The one-argument members return the SDK's log text about a value; the setters change nothing.
// Sends nothing.
package com.braze.ui

import com.braze.BrazeUser

class UserJavascriptInterfaceBase {
    companion object {
        private fun text(name: String, vararg values: Any?): String =
            "UserJavascriptInterfaceBase: $name ${values.joinToString(" ")}"

        @JvmStatic fun a(value: Any?): String = text("a", value)
        @JvmStatic fun aa(value: Any?): String = text("aa", value)
        @JvmStatic fun ae(value: Any?): String = text("ae", value)
        @JvmStatic fun ah(value: Any?): String = text("ah", value)
        @JvmStatic fun e(value: Any?): String = text("e", value)
        @JvmStatic fun g(value: Any?): String = text("g", value)
        @JvmStatic fun o(value: Any?): String = text("o", value)
        @JvmStatic fun p(value: Any?): String = text("p", value)
        @JvmStatic fun t(value: Any?): String = text("t", value)
        @JvmStatic fun y(value: Any?): String = text("y", value)
        @JvmStatic fun b(): String = text("b")
        @JvmStatic fun q(first: Any?, second: Any?): String = text("q", first, second)
        @JvmStatic fun w(first: Any?, second: Any?): String = text("w", first, second)

        /**
         * Each of these takes a user but leaves it untouched and returns Unit, whereas the SDK's
         * matching lambdas pass the value on to that user's setter.
         */
        @JvmStatic fun ab(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun ad(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun ag(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun c(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun k(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun n(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun r(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun u(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun x(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun z(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun ac(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun m(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun s(value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun af(key: Any?, value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun d(key: Any?, value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun h(key: Any?, value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun i(key: Any?, value: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun v(key: Any?, values: Any?, user: BrazeUser?) = Unit
        @JvmStatic fun j(year: Int?, month: Any?, day: Int?, user: BrazeUser?) = Unit
        @JvmStatic fun l(key: String?, latitude: Double?, longitude: Double?, user: BrazeUser?) = Unit
    }
}
