/*
 * Stand-in for the calnedor toolkit's SoPreferences (the toolkit's own class cannot be had).
 * A preference is read from the Java system properties, then from the environment, then the
 * caller's default.
 */
package com.calnedor.inventor;

public class SoPreferences {

    private SoPreferences() {}

    public static String getValue(String name) {
        String value = System.getProperty(name);
        return value != null ? value : System.getenv(name);
    }

    public static String getValue(String name, String defaultValue) {
        String value = getValue(name);
        return value != null ? value : defaultValue;
    }

    public static void setValue(String name, String value) {
        System.setProperty(name, value);
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        String value = getValue(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("on");
    }

    public static int getInteger(String name, int defaultValue) {
        String value = getValue(name);
        try {
            return value != null ? Integer.parseInt(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
