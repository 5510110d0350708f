package app.local;

import com.rallemex.data.local.LocalKeys;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KClass;

/**
 * Key-value storage keyed by LocalKeys or a raw string. The KClass or Class argument gives the
 * stored value's type.
 */
public interface LocalStorage {
   void addListener(Function1 listener);

   void clear();

   Object get(KClass key, LocalKeys prefKey);

   Object getOrDefault(KClass key, String keyString, Object defaultValue);

   boolean isReady();

   List getList(Class key, LocalKeys prefKey);

   Object replace(KClass key, LocalKeys prefKey, Object defaultValue);

   void putList(Class key, LocalKeys prefKey, List value);

   void putRaw(KClass key, String prefKey, Object value);

   void set(KClass key, LocalKeys prefKey, Object value);

   boolean setIfAbsent(KClass key, LocalKeys prefKey, Object value);
}
