/*
 * Stand-in for the calnedor toolkit's SiRenderAreaTransparency (the toolkit's own interface cannot
 * be had): a render area whose transparency type can be chosen.
 */
package com.calnedor.inventor.viewercomponents;

import com.calnedor.inventor.actions.SoGLRenderAction;

public interface SiRenderAreaTransparency {

    void setTransparencyType(SoGLRenderAction.TransparencyTypes type);

    SoGLRenderAction.TransparencyTypes getTransparencyType();
}
