/*
 * Stand-in for the calnedor toolkit's SoInternalError (the toolkit's own class cannot be had): a
 * misuse of an object's native resource.
 */
package com.calnedor.inventor.errors;

public class SoInternalError extends RuntimeException {

    public SoInternalError(String message) {
        super(message);
    }
}
