/*
 * Converts between enums that carry integer codes and plain ints. Every public method gets the
 * constants by reflectively calling the enum's values(). It can find one constant by code, fold a
 * set into an OR-ed bit mask, or expand a mask back into a set.
 */
package com.calnedor.inventor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EnumSet;

public final class IntegerValuedEnumHelper {

    private static <T extends Enum<T>> T[] getEnumValues(Class<T> enumClass) {
        Method m = null;
        try {
            m = enumClass.getDeclaredMethod("values", (Class<?>[]) null);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            return (T[]) m.invoke(null, (Object[]) null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    static public <T extends Enum<T> & IntegerValuedEnum> T fromIntValue(Class<T> enumClass, int value) {
        T enums[] = getEnumValues(enumClass);
        // Linear scan in declaration order, so if two constants share a code, the first declared
        // wins.
        for (T e : enums)
            if (e.getValue() == value)
                return e;
        throw new IllegalArgumentException("No enum const " + value);
    }

    static public <T extends Enum<T> & IntegerValuedEnum> int valueOf(EnumSet<T> src) {
        // An empty set yields 0; for example, codes 1 and 4 give 5.
        int mask = 0;
        for (Enum<T> el : src)
            mask |= ((IntegerValuedEnum) el).getValue();
        return mask;
    }

    static public <T extends Enum<T> & IntegerValuedEnum> EnumSet<T> enumSetOf(Class<T> enumClass, int mask) {
        EnumSet<T> enumSet = EnumSet.noneOf(enumClass);
        T enums[] = getEnumValues(enumClass);
        for (T e : enums)
            if ((mask & e.getValue()) == e.getValue())
                enumSet.add(e);
        return enumSet;
    }

}
