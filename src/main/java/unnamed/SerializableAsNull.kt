package unnamed

/** Marks a request field that the JSON writer sends as null when it is empty. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializableAsNull
