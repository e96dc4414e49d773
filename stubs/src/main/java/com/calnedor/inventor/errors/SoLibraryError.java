/*
 * Stand-in for the calnedor toolkit's SoLibraryError (the toolkit's own class cannot be had): a
 * native library could not be loaded.
 */
package com.calnedor.inventor.errors;

public class SoLibraryError extends Error {

    public SoLibraryError(String message) {
        super(message);
    }
}
