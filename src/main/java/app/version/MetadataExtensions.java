/*
 * Defines protobuf extension descriptors on Kotlin's metadata messages and adds all of them to a
 * caller-supplied registry. Each descriptor is created during class initialization, either inline
 * or in the static block, so registerAll only sees finished fields. Eight of them attach an
 * Annotation message under number 150 to eight different message types. The property message also
 * takes numbers 151 to 153, and the package message takes an INT32 under 151.
 */
package app.version;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat$FieldType;

import extensions.ExtensionRegistry;
import extensions.GeneratedExtension;

public abstract class MetadataExtensions {
    /**
     * Created inline, so it is set before the static block runs; it pairs the Package message with
     * number 151 and INT32 values boxed as Integer.
     */
    public static final GeneratedExtension packageIntExtension = GeneratedMessageLite.g(
        ProtoBuf$Package.k, 0, null, 151, WireFormat$FieldType.INT32, Integer.class
    );

    /**
     * Set once, in the static block below, during class initialization.
     */
    public static final GeneratedExtension classAnnotation;
    public static final GeneratedExtension constructorAnnotation;
    public static final GeneratedExtension functionAnnotation;
    public static final GeneratedExtension propertyAnnotation;
    public static final GeneratedExtension propertyGetterAnnotation;
    public static final GeneratedExtension propertySetterAnnotation;
    public static final GeneratedExtension propertyCompileTimeValue;
    public static final GeneratedExtension enumEntryAnnotation;
    public static final GeneratedExtension parameterAnnotation;
    public static final GeneratedExtension typeAnnotation;
    public static final GeneratedExtension typeParameterAnnotation;

    /**
     * Adds every one of the twelve descriptors to the given registry in declaration order; the
     * registry must be non-null, since the first add call dereferences it.
     */
    public static void registerAll(ExtensionRegistry extensionRegistry) {
        extensionRegistry.add(packageIntExtension);
        extensionRegistry.add(classAnnotation);
        extensionRegistry.add(constructorAnnotation);
        extensionRegistry.add(functionAnnotation);
        extensionRegistry.add(propertyAnnotation);
        extensionRegistry.add(propertyGetterAnnotation);
        extensionRegistry.add(propertySetterAnnotation);
        extensionRegistry.add(propertyCompileTimeValue);
        extensionRegistry.add(enumEntryAnnotation);
        extensionRegistry.add(parameterAnnotation);
        extensionRegistry.add(typeAnnotation);
        extensionRegistry.add(typeParameterAnnotation);
    }

    static {
        // Shared arguments are hoisted into locals, so the same Annotation instance, MESSAGE wire
        // type and Annotation class feed every annotation descriptor below.
        ProtoBuf$Class classInstance = ProtoBuf$Class.cr;
        ProtoBuf$Annotation annotationInstance = ProtoBuf$Annotation.g;
        WireFormat$FieldType messageType = WireFormat$FieldType.MESSAGE;
        Class<ProtoBuf$Annotation> annotationClass = ProtoBuf$Annotation.class;
        // Class annotations use number 150, the same number reused on other message types;
        // extension numbers only need to be distinct within one extended message.
        classAnnotation = GeneratedMessageLite.f(classInstance, annotationInstance, 150, messageType, annotationClass);

        constructorAnnotation = GeneratedMessageLite.f(
            ProtoBuf$Constructor.k, annotationInstance, 150, messageType, annotationClass
        );
        functionAnnotation = GeneratedMessageLite.f(
            ProtoBuf$Function.y, annotationInstance, 150, messageType, annotationClass
        );

        // The property message carries four extensions, so they take distinct numbers: 150 here,
        // 152 for the getter, 153 for the setter and 151 for the Argument.Value one.
        propertyAnnotation = GeneratedMessageLite.f(
            ProtoBuf$Property.cp, annotationInstance, 150, messageType, annotationClass
        );
        propertyGetterAnnotation = GeneratedMessageLite.f(
            ProtoBuf$Property.cp, annotationInstance, 152, messageType, annotationClass
        );
        propertySetterAnnotation = GeneratedMessageLite.f(
            ProtoBuf$Property.cp, annotationInstance, 153, messageType, annotationClass
        );
        // Built with the same factory form as packageIntExtension, passing the Value instance
        // twice and typed by Argument.Value.class instead of Annotation.class.
        ProtoBuf$Annotation.Argument.Value valueInstance = ProtoBuf$Annotation.Argument.Value.p;
        propertyCompileTimeValue = GeneratedMessageLite.g(
            ProtoBuf$Property.cp, valueInstance, valueInstance, 151,
            messageType, ProtoBuf$Annotation.Argument.Value.class
        );

        enumEntryAnnotation = GeneratedMessageLite.f(
            ProtoBuf$EnumEntry.h, annotationInstance, 150, messageType, annotationClass
        );
        parameterAnnotation = GeneratedMessageLite.f(
            ProtoBuf$ValueParameter.n, annotationInstance, 150, messageType, annotationClass
        );
        typeAnnotation = GeneratedMessageLite.f(
            ProtoBuf$Type.u, annotationInstance, 150, messageType, annotationClass
        );
        typeParameterAnnotation = GeneratedMessageLite.f(
            ProtoBuf$TypeParameter.n, annotationInstance, 150, messageType, annotationClass
        );
    }
}
