/*
 * Stand-in for the calnedor toolkit's SiRenderAreaAntialiasing (the toolkit's own interface cannot
 * be had): a render area whose antialiasing mode and quality can be chosen.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.inventor.SoSceneManager;

public interface SiRenderAreaAntialiasing {

    void setAntialiasingMode(SoSceneManager.AntialiasingModes mode);

    SoSceneManager.AntialiasingModes getAntialiasingMode();

    void setAntialiasingQuality(float quality);

    float getAntialiasingQuality();
}
