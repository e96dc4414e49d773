/*
 * Stand-in for the calnedor toolkit's PoRebuildCB (the toolkit's own class cannot be had): the
 * callback that a graph or mesh node kit invokes with itself around a rebuild of its parts.
 */
package com.calnedor.brivilix.misc.callbacks;

import com.calnedor.brivilix.graph.PoBase;

public abstract class PoRebuildCB {

    public abstract void invoke(PoBase base);
}
