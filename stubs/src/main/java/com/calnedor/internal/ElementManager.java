/*
 * Stand-in for the calnedor toolkit's ElementManager (the toolkit's own class cannot be had):
 * remembers, per element class, the key and stack index that the engine gave it.
 */
package com.calnedor.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ElementManager {

    private static final Map<Class<?>, Integer> keys = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Integer> stackIndices = new ConcurrentHashMap<>();

    private ElementManager() {}

    public static void saveClassElementKey(Class<?> cls, int key) {
        keys.put(cls, key);
    }

    public static int getSavedClassElementKey(Class<?> cls) {
        return keys.getOrDefault(cls, -1);
    }

    public static void saveClassStackIndex(Class<?> cls, int index) {
        stackIndices.put(cls, index);
    }

    public static int getSavedClassStackIndex(Class<?> cls) {
        return stackIndices.getOrDefault(cls, -1);
    }
}
