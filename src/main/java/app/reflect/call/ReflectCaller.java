/*
 * Contract for invoking a reflected member: it exposes the member, its parameter types, return
 * type and varargs flag, and call runs it with an argument array while letting the reflection
 * exceptions through.
 */
package app.reflect.call;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface ReflectCaller {

    Member getMember();

    List getParameterTypes();

    Type getReturnType();

    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    boolean isVarargs();

}
