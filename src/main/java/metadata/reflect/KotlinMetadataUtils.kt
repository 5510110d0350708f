package metadata.reflect

import naming.isLocalOrAnonymous
import reader.FieldRef
import reader.MetadataHolder
import reader.MetadataReaderImpl
import reader.MethodSignature
import reader.ReadResult
import types.KClassClassifier
import types.KTypeAliasClassifier
import types.KTypeOwner
import types.KTypeParameterClassifier
import types.KotlinType
import version.MetadataVersion

import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlin.Metadata
import kotlin.metadata.InconsistentKotlinMetadataException

object KotlinMetadataUtils {
    @JvmField
    val LOCK = Any()

    /** Reads Kotlin `@Metadata` *annotation* from [this] Java class and converts it into a [MetadataHolder] instance. */
    @JvmStatic
     fun Class<*>.readMetadata(): MetadataHolder? {
        // Classes without the annotation, such as plain Java classes, yield null instead of an
        // exception.
        val annotation = getAnnotation(Metadata::class.java) ?: return null

        val kind = annotation.kind
        val metadataVersion = annotation.metadataVersion
        val bytecodeVersion = intArrayOf(1, 0, 3)

        // Missing arrays and strings become empty ones so the holder never carries nulls. An empty
        // metadataVersion is rejected later by readKotlinClass.
        return MetadataHolder(kind, metadataVersion ?: IntArray(0),  bytecodeVersion,annotation.data1 ?: arrayOf(),annotation.data2 ?: arrayOf(), annotation.extraString ?: "", annotation.packageName ?: "", annotation.extraInt )
    }

    /**
     * Tries to read Kotlin class metadata from [classHeader] annotation data.
     * Returns `null` if the metadata does not describe a class.
     *
     * @throws [InconsistentKotlinMetadataException] if the data is invalid or otherwise unusual
     * @throws [IllegalArgumentException] if the data version is not supported by this library
     */
    @JvmStatic
    fun readKotlinClass(classHeader: MetadataHolder): KTypeOwner? {
        val version = classHeader.metadataVersion.isNotEmpty()
        if (!version) {
            throw IllegalArgumentException("Provided Metadata instance does not have metadataVersion in it and therefore is malformed and cannot be read.")
        }
        // The bit with value 8 in flags selects the strict flavour of the version.
        val metadataVersion = MetadataVersion(classHeader.metadataVersion, classHeader.flags and 8 != 0)
        // The version has to be at least 1.1.0
        val isCompatible = metadataVersion.major > 1 ||
                metadataVersion.major == 1 && (metadataVersion.minor > 1 || metadataVersion.minor >= 1 && metadataVersion.patch >= 0)
        if (!isCompatible) {
            throw IllegalArgumentException("Provided Metadata instance has version $metadataVersion, " +
                    if (isCompatible) "while maximum supported version is " +
                            (if (metadataVersion.isStrict) MetadataVersion.STRICT_MAX else MetadataVersion.LENIENT_MAX) +
                            ". To support newer versions, update the kotlin-metadata-jvm library."
                    else "while minimum supported version is 1.1.0 (Kotlin 1.0)."
            )
        }

        // Kind 1 yields a ReadResult directly. Every other kind goes to MetadataReaderImpl with
        // its own mode number.
        val result = try {
            when (classHeader.kind) {
                1 ->  ReadResult(classHeader)
                2 ->   MetadataReaderImpl(classHeader, 0)
                3 ->  MetadataReaderImpl(classHeader, 3)
                4 ->  MetadataReaderImpl(classHeader, 1)
                5 ->  MetadataReaderImpl(classHeader, 2)
                else ->  MetadataReaderImpl(classHeader, 4)
            }
        } catch (e: Throwable) {
            // Argument errors and fatal VM errors pass through unchanged. Anything else is
            // wrapped, so callers see one metadata exception type.
            when (e) {
                is IllegalArgumentException, is VirtualMachineError, is ThreadDeath -> throw e
                else -> throw InconsistentKotlinMetadataException("Exception occurred when reading Kotlin metadata", e)
            }
        }
        // Only a ReadResult carries a type owner; any other result gives null.
        return (result as? ReadResult)?.typeOwner
    }


    /** Converts internal JVM name (`java.lang/String`) to Java-style (`java.lang.String`) */
    @JvmStatic
    fun String.toJavaClassName(): String {
        // Local and anonymous names throw IllegalArgumentException instead of being converted.
        require(!this.isLocalOrAnonymous) {
            "Local/anonymous classes are not supported: $this"
        }
        // For example, "java/lang/String" becomes "java.lang.String". A '$' in nested names is
        // kept.
        return replace("/", ".")
    }
    /**
     * An analogue for [Class.getDeclaredField] which searches the field not only in [this] class, but also in all of its supertypes.
     * @throws [NoSuchFieldException] if no such filed is found in any of the supertypes.
     */
    @JvmStatic
    fun Class<*>.findField(fieldRef: FieldRef): Field {
        try {
            return getDeclaredField(fieldRef.name)
        } catch (e: NoSuchFieldException) {
            // Walks up the superclass chain and rethrows the original exception on reaching
            // Any::class.java, so Object's own fields are never searched.
            val superClass = superclass
            if (superClass === Any::class.java) throw e
            return superClass!!.findField(fieldRef)
        }
    }

    /**
     * An analogue for [Class.getDeclaredMethod] which searches the method (with some signature) not only in [this] class, but also
     * in all of its supertypes.
     * @throws [NoSuchMethodException] if no such method is found in any of the supertypes.
     */
    @JvmStatic
    fun Class<*>.findMethod(methodSignature: MethodSignature): Method {
        val name = methodSignature.name
        val desc = methodSignature.descriptor

        // Only parameter types between '(' and ')' are collected; the return type is ignored, so
        // matching is by name and parameters. parseType must advance the cursor, or this loop
        // never ends.
        val argumentTypes = mutableListOf<Class<*>>()
        val it = ParseCursor()
        it.position = 0
        while (it.position < desc.length) {
            when (desc[it.position]) {
                '(' -> it.position++
                ')' -> break
                else -> argumentTypes.add(DescriptorParser.parseType(it,desc))
            }
        }

        try {
            // A descriptor like "()V" gives no arguments and uses the no-argument lookup.
            return if (argumentTypes.isEmpty()) getDeclaredMethod(name) else getDeclaredMethod(name, *argumentTypes.toTypedArray())
        } catch (e: NoSuchMethodException) {
            val superClass = superclass
            if (superClass === Any::class.java) throw e
            // Recurses with the same signature, so methods declared on Object itself are never
            // found.
            return superClass!!.findMethod(methodSignature)
        }
    }

    /** Returns a human-readable debug presentation of this type, with its type arguments in angle brackets */
    @JvmStatic
    fun KotlinType.renderType(): String {
        val sb = StringBuilder()
        val info = arguments
        when (val classifier = classifier) {
            is KClassClassifier -> sb.append(classifier.fqName.toJavaClassName())
            is KTypeAliasClassifier -> sb.append(classifier.fqName.toJavaClassName())
            is KTypeParameterClassifier ->
                sb.append("T#").append(classifier.index)
        }

        val args = info.joinToString(", ") { o -> "${o}" }

        // Angle brackets are added only when the joined arguments are not blank.
        if (args.isNotBlank()) sb.append('<').append(args).append('>')

        return sb.toString()
    }
}
