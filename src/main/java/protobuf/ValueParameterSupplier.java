/*
 * Lazily loads the annotations of one value parameter through the annotation loader reached from
 * the reader's context components. Selector 0 asks for the parameter's annotations, and any other
 * value asks for its type annotations. Both calls pass the same container, message, callable kind,
 * index and parameter, and each turns the loader's result into a list.
 */
package protobuf;

import kotlin.jvm.functions.Function0;

import collections.ListUtils;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

import messages.ProtoMessage;

public final class ValueParameterSupplier implements Function0 {
    public final int i;
    public final MemberReader reader;
    public final AbstractLoader container;
    public final ProtoMessage proto;
    public final AnnotatedCallableKind kind;
    /**
     * Position of the parameter within its callable, passed to the loader unchanged.
     */
    public final int index;
    public final ProtoBuf$ValueParameter parameter;

    public ValueParameterSupplier(MemberReader reader, AbstractLoader container, ProtoMessage proto, AnnotatedCallableKind kind, int index, ProtoBuf$ValueParameter parameter, int i) {
        this.i = i;
        this.reader = reader;
        this.container = container;
        this.proto = proto;
        this.kind = kind;
        this.index = index;
        this.parameter = parameter;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return ListUtils.toList((Iterable) this.reader.context.components.annotationLoader.loadParameterAnnotations(this.container, this.proto, this.kind, this.index, this.parameter));
            default:
                return ListUtils.toList((Iterable) this.reader.context.components.annotationLoader.loadParameterTypeAnnotations(this.container, this.proto, this.kind, this.index, this.parameter));
        }
    }
}
