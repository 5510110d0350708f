/*
 * Finds every ViewBinding class in the build output and inflates each one through its static
 * inflate methods, collecting failures instead of stopping at the first. Inflation uses a
 * ContextThemeWrapper with the app theme and a shared FrameLayout as the default parent. Merge
 * layouts get the parent type listed in mergeParents, and the layouts in activityLayouts are
 * skipped. Two further tests cover single bindings: how bound views attach and alias each other,
 * and the message given when a required id is missing.
 */
package app.binding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.rallemex.rallemex.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each binding inflates its own layout and finds every view it binds there. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * The app theme is applied so that theme attributes used in the layouts resolve during
     * inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    /**
     * The default parent for every inflate method that takes a ViewGroup, shared across all
     * bindings.
     */
    private val parent = FrameLayout(context)

    /** Activity layouts that host a NavHostFragment: their activities inflate them (StartHomeTest, GalleryControllerActivityTest). */
    private val activityLayouts = setOf(
        "com.rallemex.databinding.SingleFragmentActivityBinding",
        "com.rallemex.library.gallery.databinding.LibrariesActivityGalleryControllerBinding",
    )

    /** Merge layouts bound to the custom view that holds them. */
    private val mergeParents: Map<String, () -> ViewGroup> = mapOf(
        "app.binding.LoyaltyInfoViewBinding" to { androidx.core.widget.NestedScrollView(context) },
        "app.binding.ContentSmsVerifyBinding" to { android.widget.LinearLayout(context) },
    )

    /** The build's binding classes: every class file that implements ViewBinding. */
    private fun bindingClasses(): List<Class<*>> {
        // The directory three levels above app/binding/LinearTextBinding.class is the root of the
        // compiled classes, because the file sits two package directories deep.
        val root = File(javaClass.classLoader!!.getResource("app/binding/LinearTextBinding.class")!!.toURI())
            .parentFile.parentFile.parentFile
        // Nested classes, whose file names contain $, are skipped. Reading the bytes as ISO-8859-1
        // maps each byte to one char, so the interface's internal name can be found in the class
        // file's text without loading the class.
        return root.walk().filter { it.extension == "class" && '$' !in it.name && "androidx/viewbinding/ViewBinding" in it.readText(Charsets.ISO_8859_1) }
            .map { Class.forName(it.relativeTo(root).path.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface && !Modifier.isAbstract(it.modifiers) }
            .toList()
    }

    /** Inflates through the class's own static inflate methods; null when it only binds. */
    private fun inflateAll(type: Class<*>): List<ViewBinding>? {
        // Selects each static method whose name starts with inflate and whose first parameter is
        // LayoutInflater, for example inflate(LayoutInflater) and inflate(LayoutInflater,
        // ViewGroup, boolean).
        val inflates = type.methods.filter { Modifier.isStatic(it.modifiers) && it.name.startsWith("inflate") && it.parameterTypes.firstOrNull() == LayoutInflater::class.java }
        if (inflates.isEmpty()) return null
        return inflates.map { method ->
            val args = method.parameterTypes.drop(1).map { param ->
                when {
                    // Every boolean argument is false, so the three-argument forms do not attach
                    // the root to the shared parent.
                    param == java.lang.Boolean.TYPE -> false
                    // A merge layout is given a fresh instance of its real parent type; every
                    // other binding gets the shared FrameLayout.
                    param == ViewGroup::class.java -> mergeParents[type.name]?.invoke() ?: parent
                    else -> param.getConstructor(Context::class.java).newInstance(context)
                }
            }
            // Static methods are invoked with a null receiver. A failure inside arrives wrapped by
            // reflection, which is why the test below follows the cause chain.
            method.invoke(null, inflater, *args.toTypedArray()) as ViewBinding
        }
    }

    @Test
    fun everyBindingInflatesItsLayoutWithTheViewsItBinds() {
        val failures = mutableListOf<String>()
        val bindOnly = mutableListOf<String>()
        val classes = bindingClasses()
        // A floor on the count makes a broken class scan, one that finds few or no bindings, fail
        // the test.
        assertTrue(classes.size > 300)
        for (type in classes.filter { it.name !in activityLayouts }) {
            try {
                val bindings = inflateAll(type)
                // A class without a matching inflate method is only recorded, not counted as a
                // failure.
                if (bindings == null) bindOnly += type.name
                // Each root is either detached or inside the shared parent, never attached
                // anywhere else.
                bindings?.forEach { assertTrue(it.root.parent == null || it.root.parent === parent) }
            } catch (e: Throwable) {
                // Follows the cause chain to its end, so the report shows the underlying error
                // rather than the reflection wrapper.
                failures += "${type.name}: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        // Comparing with an empty string puts every failure, one per line, into the assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
        // Bind-only classes are printed for inspection, not asserted.
        println("bind-only: " + bindOnly.joinToString(" "))
    }

    @Test
    fun boundChildrenComeFromTheLayoutAndAttachOnlyWhenAsked() {
        // With attachToParent true, the root is added to the parent.
        val text = LinearTextBinding.inflate(inflater, parent, true)
        assertSame(parent, text.root.parent)
        assertSame(text.root.findViewById<View>(R.id.text), text.text)
        // The merged second form names the same views.
        assertSame(text.text, text.iconStart)
        assertSame(text.root, text.rootView)

        val lists = RelativeRecyclerBinding.inflate(inflater)
        // list and recyclerView are two names for the same view, a direct child of the root.
        assertSame(lists.list, lists.recyclerView)
        assertTrue(lists.list.parent === lists.root)
    }

    @Test
    fun bindingAViewWithoutTheBoundIdsNamesTheFirstMissingOne() {
        try {
            // A bare LinearLayout has no child with the id text, so bind throws.
            LinearTextBinding.bind(android.widget.LinearLayout(context))
            fail("bound a layout without its views")
        } catch (e: NullPointerException) {
            // The message gives the missing id's full resource name, including its package and
            // type.
            assertEquals("Missing required view with ID: com.rallemex.rallemex:id/text", e.message)
        }
    }
}
