/*
 * Produces a value on demand for the kind it was built with, mostly by forwarding to one static
 * call per kind. Any kind outside 0 to 28 falls through to the last call. Kind 21 is the only one
 * that does its own work: it loads MetadataExtensions service implementations.
 */
package app.braze.factory

import app.reflect.extensions.MetadataExtensions
import app.collections.ListUtils
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.configuration.CachedConfigurationProvider
import com.braze.dispatch.e_2
import com.braze.dispatch.f_2
import com.braze.dispatch.g
import com.braze.dispatch.h
import com.braze.events.a_2
import java.util.ServiceLoader

// Supplies one of several values, selected by kind.
class BrazeConfigurationSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> BrazeConfigurationProvider.m()
        1 -> BrazeConfigurationProvider.i()
        2 -> BrazeConfigurationProvider.l()
        3 -> BrazeConfigurationProvider.s()
        4 -> BrazeConfigurationProvider.u()
        5 -> BrazeConfigurationProvider.p()
        6 -> BrazeConfigurationProvider.h()
        7 -> BrazeConfigurationProvider.j()
        8 -> BrazeConfigurationProvider.g()
        9 -> BrazeConfigurationProvider.q()
        10 -> BrazeConfigurationProvider.n()
        11 -> CachedConfigurationProvider.e()
        12 -> CachedConfigurationProvider.a()
        13 -> e_2.a()
        14 -> f_2.d()
        15 -> f_2.e()
        16 -> g.a()
        17 -> h.d()
        18 -> h.c()
        19 -> h.b()
        20 -> h.a()
        21 -> {
            // The loader uses the class loader that loaded MetadataExtensions itself, and it finds
            // implementations through provider files under META-INF/services.
            val loader = ServiceLoader.load(
                MetadataExtensions::class.java,
                MetadataExtensions::class.java.classLoader,
            )
            val list = ListUtils.toList(loader)
            // An empty result is treated as a setup error rather than returned, so a caller of
            // kind 21 gets at least one instance or an exception.
            if (list.isEmpty())
                throw IllegalStateException("No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
            list
        }
        22 -> a_2.e()
        23 -> a_2.c()
        24 -> a_2.d()
        25 -> a_2.a()
        26 -> a_2.d0()
        27 -> a_2.e0()
        28 -> a_2.b0()
        else -> a_2.f()
    }
}
