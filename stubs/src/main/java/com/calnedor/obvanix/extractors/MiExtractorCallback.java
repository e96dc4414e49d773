/*
 * Stand-in for the calnedor toolkit's MiExtractorCallback interface (the toolkit's own interface
 * cannot be had): called by an extractor before and after it computes its output.
 */
package com.calnedor.obvanix.extractors;

public interface MiExtractorCallback {

    void beginCallback(boolean geomChanged, boolean topoChanged, boolean dataSetChanged);

    void endCallback(boolean geomChanged, boolean topoChanged, boolean dataSetChanged);
}
