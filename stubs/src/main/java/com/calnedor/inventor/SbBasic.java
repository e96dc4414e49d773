/*
 * Stand-in for the calnedor toolkit's SbBasic (the toolkit's own class cannot be had): the base
 * of the value classes that keep their values in a public array, such as the repo's SbLined.
 */
package com.calnedor.inventor;

public abstract class SbBasic {
}
