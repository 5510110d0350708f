// Stand-in for the Braze SDK's current-user object (BrazeUser; not served by any registry). The
// app's code calls only the SDK's log texts about a user value under their obfuscated names; each
// returns its text and nothing is sent.
package com.braze

class BrazeUser {
    companion object {
        @JvmStatic fun r(value: com.braze.enums.Gender?): String = "BrazeUser: r $value"
        @JvmStatic fun aw(value: String?): String = "BrazeUser: aw $value"
        @JvmStatic fun f(value: String?): String = "BrazeUser: f $value"
        @JvmStatic fun ar(value: String?): String = "BrazeUser: ar $value"
        @JvmStatic fun ab(value: String?): String = "BrazeUser: ab $value"
        @JvmStatic fun q(value: String?): String = "BrazeUser: q $value"
        @JvmStatic fun c(value: String?): String = "BrazeUser: c $value"
        @JvmStatic fun an(value: String?): String = "BrazeUser: an $value"
        @JvmStatic fun w(value: String?): String = "BrazeUser: w $value"
        @JvmStatic fun n(value: String?): String = "BrazeUser: n $value"
        @JvmStatic fun av(value: String?): String = "BrazeUser: av $value"
        @JvmStatic fun s(value: String?): String = "BrazeUser: s $value"
        @JvmStatic fun d(value: String?): String = "BrazeUser: d $value"
        @JvmStatic fun z(value: String?): String = "BrazeUser: z $value"
        @JvmStatic fun au(value: String?): String = "BrazeUser: au $value"
        @JvmStatic fun ad(value: String?): String = "BrazeUser: ad $value"
        @JvmStatic fun at(value: String?): String = "BrazeUser: at $value"
        @JvmStatic fun aq(value: String?): String = "BrazeUser: aq $value"
        @JvmStatic fun `as`(value: String?): String = "BrazeUser: as $value"
        @JvmStatic fun ah(value: String?): String = "BrazeUser: ah $value"
        @JvmStatic fun ae(value: String?): String = "BrazeUser: ae $value"
        @JvmStatic fun ay(value: Long, key: String?): String = "BrazeUser: ay $value $key"
    }
}
