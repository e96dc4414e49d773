/*
 * Stand-in for the calnedor toolkit's SbFileHelper (the toolkit's own class cannot be had): file
 * name helpers. expandString replaces each $NAME or ${NAME} (e.g. $OIVJHOME) by the value that
 * SoPreferences gives for NAME (a Java system property, else an environment variable); a
 * variable without a value is left as it is.
 */
package com.calnedor.inventor.helpers;

import com.calnedor.inventor.SoPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SbFileHelper {

    private static final Pattern VARIABLE = Pattern.compile("\\$(?:\\{(\\w+)\\}|(\\w+))");

    public static String expandString(String path) {
        if (path == null) {
            return null;
        }
        Matcher m = VARIABLE.matcher(path);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String name = m.group(1) != null ? m.group(1) : m.group(2);
            String value = SoPreferences.getValue(name);
            m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
