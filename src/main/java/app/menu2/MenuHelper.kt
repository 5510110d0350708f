/*
 * Wraps one object in target, chosen by the constructor: a TextView, an empty Stack, or a
 * ToolbarMenu. The overrides a and j cast target to ToolbarMenu, and balanceAndPush casts it to
 * Stack. Each therefore works only on an instance built with the matching constructor, and the
 * cast fails otherwise.
 */
package app.menu2

import android.view.Window
import android.widget.TextView
import app.callbacks4.TextConfig
import java.util.Arrays
import java.util.Stack

class MenuHelper : app.camera.media.Y {

    @JvmField
    val target: Any

    constructor(textView: TextView, config: TextConfig?) {
        target = textView
    }

    constructor() {
        target = Stack<z20.E>()
    }

    constructor(menuView: ToolbarMenu) {
        target = menuView
    }

    override fun a(menu: app.camera.media.M, allMenusAreClosing: Boolean) {
        val delegate = target as ToolbarMenu
        val rootMenu = menu.k()
        val isSubMenu = rootMenu !== menu
        val entryMenu = if (isSubMenu) rootMenu else menu
        // The entry is the first non-null item whose menu is the same object as entryMenu. A null
        // menuItems list or no match leaves everything unchanged.
        val entry = delegate.menuItems?.firstOrNull { it != null && it.menu === entryMenu }
        if (entry != null) {
            // When menu differs from menu.k(), the entry found through menu.k() is updated and
            // checked unconditionally. Otherwise its checked state follows allMenusAreClosing.
            if (isSubMenu) {
                delegate.updateEntry(entry.entryId, entry, rootMenu)
                delegate.setEntryChecked(entry, true)
            } else {
                delegate.setEntryChecked(entry, allMenusAreClosing)
            }
        }
    }

    /**
     * Pushes [byteString] onto the stack held in [target], merging smaller neighbours into ropes so that
     * the stack stays ordered by the minimum lengths per depth.
     */
    fun balanceAndPush(byteString: z20.E) {
        if (byteString.i()) {
            val minLengthByDepth = z20.U.h
            // For a size not in the array, binarySearch returns -(insertion point) - 1, so the
            // fix-up gives the index of the largest entry not above the size. Example: insertion
            // point 3 gives a result of -4, so depth becomes -(-4 + 1) - 1 = 2.
            var depth = Arrays.binarySearch(minLengthByDepth, byteString.size())
            if (depth < 0) {
                depth = -(depth + 1) - 1
            }
            val nextDepthLength = minLengthByDepth[depth + 1]
            val prefixesStack = target as Stack<z20.E>
            if (!prefixesStack.isEmpty() && prefixesStack.peek().size() < nextDepthLength) {
                val depthLength = minLengthByDepth[depth]
                var leftPrefix = prefixesStack.pop()
                // Stack elements shorter than the current depth's minimum are folded into
                // leftPrefix, each popped element going in as the first argument, before the new
                // value is joined as the second.
                while (!prefixesStack.isEmpty() && prefixesStack.peek().size() < depthLength) {
                    val left = prefixesStack.pop()
                    leftPrefix = z20.U(left, leftPrefix)
                }
                var rope = z20.U(leftPrefix, byteString)
                // Keep merging while the stack top is shorter than the next depth's minimum length
                while (!prefixesStack.isEmpty()) {
                    val lengths = z20.U.h
                    var ropeDepth = Arrays.binarySearch(lengths, rope.b)
                    if (ropeDepth < 0) {
                        ropeDepth = -(ropeDepth + 1) - 1
                    }
                    ropeDepth++
                    if (prefixesStack.peek().size() >= lengths[ropeDepth]) {
                        break
                    }
                    val left = prefixesStack.pop()
                    rope = z20.U(left, rope)
                }
                prefixesStack.push(rope)
                return
            }
            prefixesStack.push(byteString)
            return
        }

        if (byteString !is z20.U) {
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + byteString.javaClass)
        }
        // A byteString for which i() is false must be a z20.U, and it is handled by recursing on
        // its c and then its d. The order matters because each push may merge with what the
        // previous push left on the stack.
        balanceAndPush(byteString.c)
        balanceAndPush(byteString.d)
    }

    override fun j(menu: app.camera.media.M): Boolean {
        val delegate = target as ToolbarMenu
        if (menu === menu.k() && delegate.callbackEnabled) {
            val callback = delegate.window.callback
            if (callback != null && !delegate.dismissing) {
                // 108 is the support action bar feature id
                callback.onMenuOpened(108, menu)
            }
        }
        // Returns true in every case, whether or not the callback was notified.
        return true
    }
}
