/*
 * Stand-in for the calnedor toolkit's SafeDisposable (the toolkit's own interface cannot be had):
 * an object whose engine resource may be released on demand, once nothing else holds it.
 */
package com.calnedor.inventor;

public interface SafeDisposable {
    boolean isDisposable();

    boolean dispose();
}
