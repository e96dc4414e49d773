/*
 * Stand-in for the calnedor toolkit's SiRenderAreaStereo (the toolkit's own interface cannot be
 * had): a render area that can render in stereo, with the given stereo parameters.
 */
package com.calnedor.inventor.viewercomponents;

public interface SiRenderAreaStereo {

    void setStereoParameters(SoStereoParameters parameters);

    SoStereoParameters getStereoParameters();

    void activateStereo(boolean activated);

    boolean isStereoActivated();
}
