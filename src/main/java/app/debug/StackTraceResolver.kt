package app.debug

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

//Builds a stack trace element for a suspended coroutine from the debug metadata of its compiled class
object StackTraceResolver {
    /**
     * Shared across calls; null until the first lookup fills it.
     */
    @JvmField
    var moduleCache: AutoCompleteReflector? = null
    @JvmField
    val emptyCache = AutoCompleteReflector(null, null, null)

    //The compiled continuation class carries metadata with its class, method, file and line numbers
    @JvmStatic
    fun BaseContinuationImpl.getCoroutineStackTraceElement(): StackTraceElement? {
        val coroutineStateMetadata = this::class.java.getAnnotation(CoroutineStateMetadata::class.java)
        // No metadata, or a version below 1, yields null instead of a frame.
        if (coroutineStateMetadata == null || coroutineStateMetadata.version < 1) return null
        //The private "label" field of the state machine selects the line number,
        //-1 when it can't be read
        val labelIndex: Int = try {
            val labelField = this::class.java.getDeclaredField("label")
            labelField.isAccessible = true
            (labelField.get(this) as? Int ?: 0) - 1
        } catch (t: Exception) {
            -1
        }
        // Label 0 (not yet suspended) gives index -1 and line -1; label 3 reads lineNumbers[2].
        val lineNumber = if (labelIndex >= 0) coroutineStateMetadata.lineNumbers[labelIndex] else -1
        //Module name lookup works from Java 9 on; emptyCache marks it as unavailable
        val reflector = StackTraceResolver.moduleCache.let {
            if (it != null) it
            else {
                try {
                    val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
                    val getDescriptorMethod = this::class.java.classLoader.loadClass("java.lang.Module")
                            .getDeclaredMethod("getDescriptor")
                    val nameMethod = this::class.java.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                            .getDeclaredMethod("name")
                    val result = AutoCompleteReflector(getModuleMethod, getDescriptorMethod, nameMethod)
                    StackTraceResolver.moduleCache = result
                    result
                } catch (ignore: Exception) {
                    // A failed lookup caches emptyCache, so the reflection is never retried.
                    StackTraceResolver.moduleCache = emptyCache
                    emptyCache
                }
            }
        }
        var moduleName: String? = null
        if (reflector != emptyCache) {
            // Any null step leaves moduleName null; the unnamed module has no descriptor.
            val javaModule = reflector.beforeTextChangedMethod?.invoke(this::class.java)
            if (javaModule != null) {
                val descriptor = reflector.afterTextChangedMethod?.invoke(javaModule)
                if (descriptor != null) {
                    moduleName = reflector.ensureImeVisibleMethod?.invoke(descriptor) as? String
                }
            }
        }
        // With a module the class becomes "name/className", the form Java 9 stack traces print.
        val fileName = if (moduleName == null) {
            coroutineStateMetadata.className
        } else {
            "$moduleName/${coroutineStateMetadata.className}"
        }
        return StackTraceElement(
                fileName,
                coroutineStateMetadata.methodName,
                coroutineStateMetadata.fileName,
                lineNumber
        )
    }

}
