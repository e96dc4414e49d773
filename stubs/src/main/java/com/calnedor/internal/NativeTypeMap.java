/*
 * Stand-in for the calnedor toolkit's NativeTypeMap (the toolkit's own class cannot be had): maps
 * a Java class to the name of its engine type and back. A toolkit class's engine type is its
 * simple name; a class of the application's own (a custom node) keeps its full name.
 */
package com.calnedor.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeTypeMap {

    private static final Map<String, Class<?>> classes = new ConcurrentHashMap<>();

    private NativeTypeMap() {}

    public static void addTypeMapping(Class<?> cls) {
        classes.put(cls.getSimpleName(), cls);
    }

    public static String getNativeTypeName(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        String name = processCustomClass(cls) ? cls.getName() : cls.getSimpleName();
        classes.putIfAbsent(name, cls);
        return name;
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getJavaClass(String nativeTypeName) {
        return nativeTypeName == null ? null : (Class<T>) classes.get(nativeTypeName);
    }

    /** True for a class of the application's own, which the engine knows only through Java. */
    public static boolean processCustomClass(Class<?> cls) {
        return !cls.getName().startsWith("com.calnedor.");
    }
}
