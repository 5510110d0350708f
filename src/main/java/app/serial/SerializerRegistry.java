/*
 * Holds four serializer caches built once at class initialisation and looked up by KClass. The two
 * mappers return a KSerializer for a class. The two finders also take a list and return an Object.
 * In both lookups the boolean argument picks the secondary cache when true and the primary cache
 * when false.
 */
package app.serial;

import addressselect.UiActionHandler;
import app.camera.pipeline.OutputCallback;
import app.inject.CombineLambda;
import app.magical.view.Operation;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;

import reflection.KClass;

import serialsupport.CacheMode;
import serialsupport.ClassCache;
import serialsupport.ParametrizedSerializerCache;
import serialsupport.SerializerCache;

public abstract class SerializerRegistry {

    public static final SerializerCache primaryMapper;
    public static final SerializerCache secondaryMapper;
    public static final ParametrizedSerializerCache primaryFinder;
    public static final ParametrizedSerializerCache secondaryFinder;

    static {
        // CacheMode.useClassCache is read only here, during static init, so each cache's kind is
        // fixed for the life of the class. With the flag on, every field is a ClassCache. With it
        // off, the mappers use Operation and the finders use OutputCallback, each wrapping the
        // same factory lambda.
        primaryMapper = CacheMode.useClassCache
                ? new ClassCache(new UiActionHandler(14))
                : new Operation(new UiActionHandler(14));
        secondaryMapper = CacheMode.useClassCache
                ? new ClassCache(new UiActionHandler(15))
                : new Operation(new UiActionHandler(15));
        primaryFinder = CacheMode.useClassCache
                ? new ClassCache(new CombineLambda(22))
                : new OutputCallback(new CombineLambda(22));
        secondaryFinder = CacheMode.useClassCache
                ? new ClassCache(new CombineLambda(23))
                : new OutputCallback(new CombineLambda(23));
    }

    /**
     * For example, findSerializer(k, false) asks primaryMapper for k, and findSerializer(k, true)
     * asks secondaryMapper.
     */
    public static final KSerializer findSerializer(KClass kClass, boolean z) {
        if (!z) {
            return primaryMapper.get(kClass);
        }
        return secondaryMapper.get(kClass);
    }

    /**
     * The list is passed on with the class to the chosen finder, primaryFinder when z is false and
     * secondaryFinder when it is true.
     */
    public static final Object findSerializers(KClass kClass, ArrayList arrayList, boolean z) {
        if (!z) {
            return SerializerRegistry.primaryFinder.get(kClass, arrayList);
        }

        return SerializerRegistry.secondaryFinder.get(kClass, arrayList);
    }
}
