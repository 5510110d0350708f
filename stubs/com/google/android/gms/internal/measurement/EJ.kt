// Stand-in for obfuscated static helpers that the code reaches through this name (c = Hilt's EntryPoints.get); local only.
package com.google.android.gms.internal.measurement

import dagger.hilt.EntryPoints

object EJ {
    /** Hilt's EntryPoints.get: the component of [owner] (an application, activity or component) as [entryPoint]. */
    @JvmStatic fun c(entryPoint: Class<*>, owner: Any): Any {
        val source = if (owner is android.content.Context && owner !is dagger.hilt.internal.GeneratedComponentManager<*> &&
            owner.applicationContext is dagger.hilt.internal.GeneratedComponentManager<*>) owner.applicationContext else owner
        return EntryPoints.get(source, entryPoint)
    }
}
