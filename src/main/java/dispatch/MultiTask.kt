/*
 * Packs a deferred computation into one function object: [kind] picks how the untyped slots first,
 * second and third are cast and what invoke returns. Kind 0 passes a scan's text to a handler and
 * returns Unit, kind 1 parses a byte stream with the scope's extension registry, kind 2 looks up a
 * generic supertype, and any other kind builds a ResolvedMember. Every caller must pair a kind
 * with slot values of the types that case casts to, or invoke throws ClassCastException.
 */
package dispatch

import com.rallemex.library.camera.model.AnalyzerType

import deserialization.DeserializationScope

import descriptors.MemberDescriptor

import java.io.ByteArrayInputStream
import java.lang.reflect.Type

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

import memberresolution.MemberContainer
import memberresolution.ResolvedMember

import protoparsing.BaseMessageParser
import protoparsing.MessageParser

import reflecttypes.ReflectedType

import scanning.ScanResult

import signatures.MemberSignature

/** Computes one of several deferred values, chosen by [kind]. */
class MultiTask(val first: kotlin.Any?, val second: kotlin.Any?, val third: kotlin.Any?, val kind: kotlin.Int) : () -> kotlin.Any? {
    /**
     * Takes the container first but stores it in third; kind 3 has no case of its own and falls to
     * the else branch.
     */
    constructor(third: MemberContainer, first: MemberSignature, second: MemberDescriptor) : this(first = first, second = second, third = third, kind = 3)
    override fun invoke(): kotlin.Any? {
        when (kind) {
            0 -> {
                val handler = first as AnalyzerResultHandler
                val analyzerType = second as AnalyzerType
                val result = third as ScanResult
                handler.onResult.invoke(analyzerType, result.text)
                return Unit
            }
            2 -> {
                val owner = first as kotlin.reflect.jvm.internal.C
                val superClass = second as Class<*>
                val type = third as ReflectedType
                val jClass = owner.b
                val genericSuperclass: Type
                // A direct superclass match uses the generic superclass; otherwise the position
                // found in getInterfaces is reused for getGenericInterfaces, as both arrays list
                // the interfaces in declaration order.
                if (jClass.getSuperclass() == superClass) {
                    genericSuperclass = jClass.getGenericSuperclass()!!
                } else {
                    val interfaces = jClass.getInterfaces()
                    val index: Int = interfaces.indexOf(superClass)
                    // Neither the superclass nor any interface matches, so there is no generic
                    // type to return.
                    if (index < 0) {
                        throw KotlinReflectionInternalError("No superclass of " + owner + " in Java reflection for " + type)
                    }
                    genericSuperclass = jClass.getGenericInterfaces()[index]!!
                }
                return genericSuperclass
            }
            1 -> {
                val parser = first as MessageParser
                val stream = second as ByteArrayInputStream
                val extensionRegistry = (third as DeserializationScope).context.components.extensionRegistry
                return (parser as BaseMessageParser).parse(stream, extensionRegistry)
            }
            else -> {
                val container = third as MemberContainer
                val signature = first as MemberSignature
                val descriptor = second as MemberDescriptor
                return ResolvedMember(container, signature, descriptor)
            }
        }
    }
}
