/*
 * Wraps a member's signature string; equality and hashing compare that string.
 */
package jvm.descriptor

data class MemberSignature(val signature: String)
