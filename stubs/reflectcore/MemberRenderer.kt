// Stand-in for kotlin-reflect's DescriptorRenderer as used in error messages: a member's text.
package reflectcore

object MemberRenderer {
    val describe: (Any?) -> CharSequence = { it.toString() }
}
