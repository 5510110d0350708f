/*
 * Converter factory that builds JSON request and response converters from an adapter registry.
 * Each direction asks the registry for an adapter for the target type, using only the qualifier
 * annotations among those given. If lenient is set it wraps the adapter in LenientJsonAdapter,
 * then wraps the result in a request-body converter or a BOM-stripping response converter.
 */
package app.json;

import app.bridge.Converter;
import app.bridge.ConverterFactory;
import app.support.ComponentContainer;

import jsonadapter.AdapterRegistry;
import jsonadapter.LenientJsonAdapter;
import jsonadapter.ObjectProvider;
import jsonadapter.Qualifier;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AnnotationAdapterFactory extends ConverterFactory {

    public final AdapterRegistry delegate;
    public final boolean lenient;

    public AnnotationAdapterFactory(AdapterRegistry delegate, boolean lenient) {
        this.delegate = delegate;
        this.lenient = lenient;
    }
    /**
     * Returns those of {@code annotations} whose annotation type is itself marked as a qualifier.
     */
    public static Set qualifiersOf(Annotation[] annotations) {
        // The set is created only when the first qualifier is found, so a call with none allocates
        // nothing and returns the shared empty set.
        Set result = null;
        for (Annotation annotation : annotations) {
            // An annotation counts only if its own type carries the Qualifier annotation.
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                if (result == null) {
                    result = new LinkedHashSet();
                }
                result.add(annotation);
            }
        }
        if (result != null) {
            // Callers get a read-only set that keeps the order in which the qualifiers appeared,
            // with equal annotations kept once.
            return Collections.unmodifiableSet(result);
        }
        return Collections.EMPTY_SET;
    }


    @Override
    public final Converter requestBodyConverter(
            Type type,
            Annotation[] annotations
    ) {
        Set qualifiersOf = qualifiersOf(annotations);
        ObjectProvider delegate = this.delegate.adapter(type, qualifiersOf, null);
        // The lenient choice is fixed per factory and applies to requests and responses alike.
        if (this.lenient) {
            delegate = new LenientJsonAdapter(delegate);
        }
        return new JsonRequestBodyConverter(delegate);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, ComponentContainer container) {
        ObjectProvider delegate = this.delegate.adapter(type, qualifiersOf(annotations), null);
        if (this.lenient) {
            delegate = new LenientJsonAdapter(delegate);
        }
        return new BomStrippingAdapter(delegate);
    }
}
