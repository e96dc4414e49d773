/*
 * Stand-in for the calnedor toolkit's ObjectManager (the toolkit's own class cannot be had):
 * keeps handle -> Java object, returns the same Java object for the same handle, and builds the
 * requested class (or the engine object's own, more derived, class) for a handle it has not seen.
 */
package com.calnedor.internal;

import com.calnedor.inventor.Inventor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectManager {

    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();

    private ObjectManager() {}

    static void register(long handle, Object object) {
        objects.putIfAbsent(handle, object);
    }

    static void unregister(long handle) {
        objects.remove(handle);
    }

    public static <T> T getManagedObjectFor(Class<T> cls, long handle, Class<?>... typeArguments) {
        if (handle == 0) {
            return null;
        }
        Object known = objects.get(handle);
        if (cls.isInstance(known)) {
            return cls.cast(known);
        }
        return createManagedObject(cls, handle, Inventor.ConstructorCommand.CreateFromInstance, typeArguments);
    }

    public static <T> T getManagedObjectFor(Class<T> cls, Long handle) {
        return handle == null ? null : getManagedObjectFor(cls, handle.longValue(), new Class<?>[0]);
    }

    public static <T> T createManagedObject(Class<T> cls, long handle, Inventor.ConstructorCommand command,
            Class<?>... typeArguments) {
        Class<?> type = NativeStandIn.typeOf(handle);
        Class<?> built = type != null && cls.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())
                ? type : cls;
        for (Constructor<?> c : built.getDeclaredConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            if (p.length == 2 + typeArguments.length && p[0] == Inventor.ConstructorCommand.class
                    && (p[1] == long.class || p[1] == Long.class)) {
                Object[] args = new Object[p.length];
                args[0] = command;
                args[1] = handle;
                System.arraycopy(typeArguments, 0, args, 2, typeArguments.length);
                try {
                    c.setAccessible(true);
                    return cls.cast(c.newInstance(args));
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
