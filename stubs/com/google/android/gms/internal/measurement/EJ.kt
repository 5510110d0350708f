// Stand-in for obfuscated static helpers that the code reaches through this name (c = Hilt's
// EntryPoints.get); local only.
package com.google.android.gms.internal.measurement

import android.content.Context
import dagger.hilt.internal.GeneratedComponentManager

object EJ {
    /**
     * Hilt's EntryPoints.get: the component of [owner] (an application, activity or component
     * holder; another context stands for its application) as [entryPoint].
     */
    @JvmStatic fun c(entryPoint: Class<*>, owner: Any): Any {
        var component: Any = owner
        if (component is Context && component !is GeneratedComponentManager<*>) component = component.applicationContext
        while (component is GeneratedComponentManager<*>) component = component.generatedComponent()!!
        return entryPoint.cast(component)!!
    }
}
