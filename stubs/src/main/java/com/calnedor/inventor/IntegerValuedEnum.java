/*
 * Stand-in for the calnedor toolkit's IntegerValuedEnum (the toolkit's own interface cannot be
 * had): an enum whose constants carry the engine's integer value.
 */
package com.calnedor.inventor;

public interface IntegerValuedEnum {
    int getValue();
}
